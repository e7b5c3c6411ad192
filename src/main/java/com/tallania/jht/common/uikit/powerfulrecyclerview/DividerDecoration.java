package com.tallania.jht.common.uikit.powerfulrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallania.jht.common.uikit.UIUtils;

/**
 * Draws a line of one colour after each item of a linear list. Sizes are in dp: the line's
 * thickness and the gaps left free at its two ends.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int startInset;
    private final int endInset;
    private final Paint paint = new Paint();

    /**
     * @param orientation LinearLayoutManager.VERTICAL (1) for a vertical list with horizontal
     *                    lines, HORIZONTAL (0) for a horizontal list with vertical lines
     */
    public DividerDecoration(Context context, int orientation, int color, int sizeDp, int startInsetDp, int endInsetDp) {
        this(orientation, color, UIUtils.dip2Px(context, sizeDp), UIUtils.dip2Px(context, startInsetDp),
                UIUtils.dip2Px(context, endInsetDp));
    }

    /** The same with the sizes in pixels. */
    protected DividerDecoration(int orientation, int color, int size, int startInset, int endInset) {
        this.orientation = orientation;
        this.size = size;
        this.startInset = startInset;
        this.endInset = endInset;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset comes after every item, the last one included, and leaves room for the
            // line onDraw paints there.
            outRect.set(0, 0, 0, size);
        } else {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children get a line, so lines follow what is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the line move with its item during item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The insets shorten the line at both ends, e.g. width 1080, no padding and insets
                // 48 and 0 give a line from 48 to 1080.
                c.drawRect(parent.getPaddingLeft() + startInset, top,
                        parent.getWidth() - parent.getPaddingRight() - endInset, top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + startInset,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - endInset, paint);
            }
        }
    }
}
