package com.tallania.jht.common.uikit.powerfulrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView the list layouts use: a vertical list unless a screen gives it another layout
 * manager; the screens give it its adapter and decorations.
 */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Vertical list by default; a screen that calls setLayoutManager later replaces this one.
        setLayoutManager(new LinearLayoutManager(context));
    }
}
