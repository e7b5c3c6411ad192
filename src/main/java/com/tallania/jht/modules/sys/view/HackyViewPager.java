package com.tallania.jht.modules.sys.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the zoomable big-picture pages. Pinch gestures in a zoomable child can make
 * ViewPager's intercept throw IllegalArgumentException (pointer index out of range); such an event
 * is simply not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false hands this event to the child. The next event is intercepted
            // normally again, so paging still works after the pinch.
            return false;
        }
    }
}
