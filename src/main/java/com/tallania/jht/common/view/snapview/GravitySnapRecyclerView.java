package com.tallania.jht.common.view.snapview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal list of the home page (organisations); the screen attaches a GravitySnapHelper to it.
 */
public class GravitySnapRecyclerView extends RecyclerView {

    /**
     * This class adds no behaviour of its own; the snapping comes from the GravitySnapHelper the
     * screen attaches.
     */
    public GravitySnapRecyclerView(Context context) {
        super(context);
    }

    public GravitySnapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GravitySnapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
