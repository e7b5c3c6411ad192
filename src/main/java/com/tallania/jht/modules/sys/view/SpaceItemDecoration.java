package com.tallania.jht.modules.sys.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given number of pixels under every item; in a grid the columns are also kept that far
 * apart (half the gap on each side of an item).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap below it, the last one included.
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Integer halving drops odd pixels: space 9 gives 4 on each side, so columns sit 8
            // apart.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
