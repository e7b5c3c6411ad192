/*
 * Extends LinearSnapHelper so that, when scrolling settles, an item is scrolled flush with the
 * start or end edge of the list's padded area. The gravity given to the constructor fixes which
 * edge is used. findSnapView picks the item to align, and calculateDistanceToFinalSnap turns it
 * into a scroll offset on the one axis the layout manager scrolls. Both get their measurements
 * from helperFor, which caches one OrientationHelper per axis and rebuilds it when the layout
 * manager changes.
 */
package com.tallania.jht.common.view.snapview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a LinearLayoutManager list so that an item lines up with the list's start edge
 * (Gravity.START/LEFT/TOP) or end edge (Gravity.END/RIGHT/BOTTOM) when scrolling stops, instead of
 * the centre used by LinearSnapHelper.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * True for START, LEFT or TOP. Every other gravity, CENTER included, aligns items to the end
     * edge.
     */
    private final boolean snapToStart;
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public GravitySnapHelper(int gravity) {
        snapToStart = gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    /**
     * A manager that can scroll horizontally gets the horizontal helper, and any other manager
     * gets the vertical one. Comparing the helper's own manager stops a helper made for an earlier
     * layout manager from measuring a new one.
     */
    private OrientationHelper helperFor(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = helperFor(layoutManager);
        // Positive when the item sits past the edge. For example, with 16px start padding and an
        // item whose decorated start is at 40, the distance is 40 - 16 = 24, and the list scrolls
        // 24px forward.
        int distance = snapToStart
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        // Only the scrolling axis gets the distance; the other entry stays 0.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Any other kind of layout manager keeps LinearSnapHelper's centre snapping.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helperFor(layoutManager);
        int count = manager.getItemCount();
        // With no items there is nothing to snap.
        if (count == 0) {
            return null;
        }
        // At the far end of the list no item can be moved to the edge any more.
        if (snapToStart && manager.findLastCompletelyVisibleItemPosition() == count - 1) {
            return null;
        }
        if (!snapToStart && manager.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        // The candidate is the item that may be cut off at the aligned edge: the first visible
        // item for start gravity, the last for end gravity.
        int position = snapToStart ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        int size = helper.getDecoratedMeasurement(child);
        // The edge item is kept when at least half of it shows; otherwise its neighbour snaps.
        int shown = snapToStart
                ? helper.getDecoratedEnd(child) - helper.getStartAfterPadding()
                : helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        // Worked example for start gravity: a 200px item whose end lies 90px past the padded start
        // shows 90, and 180 < 200, so the next item snaps. With 100 shown, 200 >= 200 and the item
        // itself is returned.
        if (shown * 2 >= size) {
            return child;
        }
        // When the neighbour has no attached view, findViewByPosition gives null and no item is
        // snapped.
        return manager.findViewByPosition(snapToStart ? position + 1 : position - 1);
    }
}
