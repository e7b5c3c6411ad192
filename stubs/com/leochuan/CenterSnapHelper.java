// Stand-in for the leochuan ViewPagerLayoutManager library (com.leochuan): only the members this app calls.
package com.leochuan;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView laid out by a {@link ViewPagerLayoutManager} stop with an item in the
 * middle: a fling moves one item in its direction, and any other scroll settles on the nearest item.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        private boolean mScrolled = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snapToCenter();
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
        recyclerView.setOnFlingListener(this);
    }

    private ViewPagerLayoutManager pager() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        return manager instanceof ViewPagerLayoutManager ? (ViewPagerLayoutManager) manager : null;
    }

    private void snapToCenter() {
        ViewPagerLayoutManager pager = pager();
        if (pager == null) {
            return;
        }
        int delta = pager.getOffsetToPosition(pager.getCurrentPosition());
        if (delta != 0) {
            mRecyclerView.smoothScrollBy(delta, 0);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        ViewPagerLayoutManager pager = pager();
        if (pager == null || pager.getItemCount() == 0 || velocityX == 0) {
            return false;
        }
        // The item the fling leaves behind: the one at or just before the middle when moving on,
        // the one at or just after it when moving back.
        int current = pager.getCurrentPosition();
        int toCurrent = pager.getOffsetToPosition(current);
        int target;
        if (velocityX > 0) {
            target = toCurrent > 0 ? current : current + 1;
        } else {
            target = toCurrent < 0 ? current : current - 1;
        }
        target = Math.max(0, Math.min(pager.getItemCount() - 1, target));
        mRecyclerView.smoothScrollBy(pager.getOffsetToPosition(target), 0);
        return true;
    }
}
