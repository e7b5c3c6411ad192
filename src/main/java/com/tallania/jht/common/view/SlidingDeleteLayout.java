/*
 * Makes a row that can be swiped sideways to show menu views hidden beyond its edges. onLayout
 * places the menu children just past the right or left edge and records their total widths.
 * onInterceptTouchEvent takes the gesture from the children once the finger has moved mostly
 * sideways, past the touch slop. onTouchEvent then scrolls the layout's content (scrollX) with the
 * finger, clamped to those widths, and on release snaps it fully open or shut. A positive scrollX
 * shows the right menu and a negative one the left, so the widths from the last layout pass bound
 * every scroll.
 */
package com.tallania.jht.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that can be swiped sideways to uncover a menu (e.g. a delete button). Direct children with
 * android:layout_gravity "end"/"right" form the menu kept just past the right edge and uncovered by
 * a left swipe; "start"/"left" children the menu past the left edge, uncovered by a right swipe; all
 * other children are the row itself. With both swipes switched off it is a plain FrameLayout that
 * keeps any menu children out of sight.
 */
public class SlidingDeleteLayout extends FrameLayout {

    /**
     * These flags only limit how far scrolling may go in each direction; the setters below also
     * close the row if the side that is now switched off is currently open.
     */
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    /**
     * The distance in pixels, scaled for the screen density, that a finger may move before the
     * movement counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * These are the summed measured widths of the visible menu children, recomputed on every
     * layout. They bound scrollX to the range from -leftMenuWidth to rightMenuWidth.
     */
    private int rightMenuWidth;
    private int leftMenuWidth;
    /**
     * downX and downY are where the gesture started, used for the slop test and to tell a tap from
     * a swipe. lastX is the previous x, so each move scrolls by its own change only.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * This is set on the move that passes the slop and cleared on up or cancel.
     * onInterceptTouchEvent returns it, which routes the rest of the gesture to this view instead
     * of the child.
     */
    private boolean dragging;

    public SlidingDeleteLayout(Context context) {
        this(context, null);
    }

    public SlidingDeleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDeleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        // A positive scrollX means the content is shifted left and the right menu is showing.
        if (!canLeftSwipe && getScrollX() > 0) {
            scrollTo(0, 0);
        }
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
        // A negative scrollX means the left menu is showing.
        if (!canRightSwipe && getScrollX() < 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * Returns 1 for the right-edge menu, -1 for the left-edge menu and 0 for the row content. The
     * value -1 is FrameLayout's unspecified gravity, so a child without layout_gravity is content.
     * getAbsoluteGravity resolves start and end against the layout direction, so "end" becomes
     * LEFT in a right-to-left layout. For example, END|CENTER_VERTICAL in a left-to-right layout
     * gives RIGHT, which returns 1, and CENTER_HORIZONTAL returns 0.
     */
    private int sideOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == -1) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.RIGHT) {
            return 1;
        }
        return horizontal == Gravity.LEFT ? -1 : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first lays out every child within the bounds. The menu children are then
        // moved off the edges, keeping the top and bottom that super gave them.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // Reset here so that removed or hidden menus stop widening the scroll range.
        rightMenuWidth = 0;
        leftMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are skipped, so they take up no menu width.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int side = sideOf(child);
            if (side == 1) {
                // Right menus are stacked outward from the right edge. With a width of 400 and
                // menus 80 and 120 wide, the first spans 400..480 and the second 480..600, and
                // rightMenuWidth ends at 200.
                child.layout(width + rightMenuWidth, child.getTop(),
                        width + rightMenuWidth + child.getMeasuredWidth(), child.getBottom());
                rightMenuWidth += child.getMeasuredWidth();
            } else if (side == -1) {
                // Left menus stack outward to the left, so the width is added before placing the
                // child. An 80-wide menu goes at -80..0, then a 120-wide one at -200..-80.
                leftMenuWidth += child.getMeasuredWidth();
                child.layout(-leftMenuWidth, child.getTop(),
                        -leftMenuWidth + child.getMeasuredWidth(), child.getBottom());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unclaimed, from where the finger went down.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The gesture is claimed only when the sideways distance beats both the slop and
                // the vertical distance, and at least one side is enabled. With a slop of 16, dx
                // 20 and dy 10 claims the gesture, while dx 20 and dy 25 leaves it to the parent.
                // A swipe toward a disabled side is still claimed, but the clamp in onTouchEvent
                // keeps scrollX at 0.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && (canLeftSwipe || canRightSwipe)) {
                    dragging = true;
                    // Starting from the current x keeps the row from jumping by the distance
                    // already covered within the slop.
                    lastX = ev.getX();
                    // Keeps an enclosing scroller, such as a list, from taking back the rest of
                    // this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the child gets a cancel and later events go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down reaches this point only when no child consumed it. Returning true keeps
                // the rest of the gesture coming here, and super tracks the press for a possible
                // click.
                downX = lastX = ev.getX();
                downY = ev.getY();
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A disabled side's bound is 0. With leftMenuWidth 150 and rightMenuWidth 200 and
                // both sides enabled, scrollX stays within -150..200.
                int min = canRightSwipe ? -leftMenuWidth : 0;
                int max = canLeftSwipe ? rightMenuWidth : 0;
                // Moving the finger left raises scrollX. For example, scrollX 0, lastX 300 and x
                // 260 give a target of 40, so 40 pixels of the right menu show. A move gets here
                // either after the intercept passed the slop or after no child took the down, so
                // no slop check is made here.
                int target = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(min, Math.min(max, target)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that the next gesture's intercept starts unclaimed.
                dragging = false;
                // A tap goes on to the base handler, which clicks; a swipe only drops the press.
                if (Math.abs(ev.getX() - downX) <= touchSlop) {
                    super.onTouchEvent(ev);
                } else {
                    // Drops any long press and pressed state that the base handler began tracking
                    // on the down.
                    cancelLongPress();
                    setPressed(false);
                }
                // Settles open when more than half of a menu shows, otherwise closed.
                int x = getScrollX();
                // The snap is immediate, with no animation. With rightMenuWidth 200, x 120 opens
                // fully to 200, while x 100 is not more than 100 and closes.
                if (x > 0) {
                    scrollTo(x > rightMenuWidth / 2 ? rightMenuWidth : 0, 0);
                } else if (x < 0) {
                    // This mirrors the right side: with leftMenuWidth 150, x -90 gives 90 > 75, so
                    // the row snaps to -150.
                    scrollTo(-x > leftMenuWidth / 2 ? -leftMenuWidth : 0, 0);
                }
                return true;
            default:
                // Other actions, such as extra pointers, get the base behaviour.
                return super.onTouchEvent(ev);
        }
    }
}
