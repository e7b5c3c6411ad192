package com.tallania.jht.common.zxinglibrary.view;

import android.content.Context;

import com.tallania.jht.common.uikit.powerfulrecyclerview.DividerDecoration;

/**
 * A plain colour divider of a fixed thickness after each item of a RecyclerView, across the whole
 * list.
 */
public class RecycleViewDivider extends DividerDecoration {

    /**
     * orientation is the list's: LinearLayoutManager.VERTICAL (1) puts the divider below each
     * item, HORIZONTAL (0) to its right. dividerHeight is in pixels.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // context is not passed on. DividerDecoration takes the colour before the thickness, the
        // reverse of this constructor's order.
        super(orientation, dividerColor, dividerHeight, 0, 0);
    }
}
