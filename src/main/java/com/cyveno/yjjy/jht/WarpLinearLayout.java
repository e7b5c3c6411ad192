/*
 * Measures and places children with the same wrapping walk: onMeasure adds up row widths and
 * heights to size the view, and onLayout repeats the walk to place each child. Both skip GONE
 * children. A row always takes its first child, even one wider than the space.
 */
package com.cyveno.yjjy.jht;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (the course tags) out left to right in rows, starting a new row when the next
 * child no longer fits in the width. Children sit 6dp apart and rows 6dp apart.
 */
public class WarpLinearLayout extends ViewGroup {

    private final int spacing;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 6dp to pixels and truncates; at density 3.0 this gives 18px.
        spacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // Width for content: a spec of 1080 with padding of 30 on each side gives 1020.
        int maxRowWidth = bounded ? widthSize - getPaddingLeft() - getPaddingRight() : Integer.MAX_VALUE;

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean rowStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // With spacing 18, a row at 900 and a child 150 wide, 900+18+150 = 1068 > 1020, so the
            // child starts a new row.
            if (rowStarted && rowWidth + spacing + w > maxRowWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                // Closes the row by adding its height and one gap; the last row gets no trailing
                // gap.
                height += rowHeight + spacing;
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth += rowStarted ? spacing + w : w;
                rowHeight = Math.max(rowHeight, h);
                rowStarted = true;
            }
        }
        // The last row is never closed inside the loop, so it is counted here.
        usedWidth = Math.max(usedWidth, rowWidth);
        height += rowHeight;

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the spec size under EXACTLY and the smaller value under AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, since child.layout takes them that way.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        boolean rowStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same test as in onMeasure, written with absolute x, so rows break at the same
            // children when the width matches the measured one.
            if (rowStarted && x + spacing + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
                // Resetting rowStarted keeps a leading gap off the new row's first child.
                rowStarted = false;
            }
            if (rowStarted) {
                x += spacing;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            rowStarted = true;
        }
    }
}
