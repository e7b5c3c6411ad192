// Stand-in for the leochuan ViewPagerLayoutManager library (com.leochuan): only the members this app calls.
package com.leochuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager for a RecyclerView: one item sits in the middle, its neighbours follow at a
 * fixed distance between centres (set by the subclass), and scrolling moves all of them. The
 * subclass shapes each item by its distance from the middle. The page listener hears every scroll
 * state change and, when a scroll settles on another item, that item's position.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    /** Scroll offset in pixels: 0 puts item 0 in the middle, one interval puts item 1 there. */
    private int mOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mItemWidth;
    private int mItemHeight;
    private int mLastSelected = 0;
    private OnPageChangeListener mOnPageChangeListener;

    /** Distance between the centres of neighbouring items, for items {@code itemWidth} wide. */
    protected abstract float getInterval(int itemWidth);

    /** Shapes {@code itemView}, whose centre is {@code distance} pixels from the middle. */
    protected abstract void setItemViewProperty(View itemView, float distance, float interval);

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /** Adapter position of the item nearest to the middle. */
    public int getCurrentPosition() {
        int count = getItemCount();
        float interval = getInterval(mItemWidth);
        if (count == 0 || interval <= 0) {
            return 0;
        }
        int position = Math.round(mOffset / interval);
        return Math.max(0, Math.min(count - 1, position));
    }

    /** Pixels to scroll so that {@code position} sits in the middle. */
    int getOffsetToPosition(int position) {
        return Math.round(position * getInterval(mItemWidth)) - mOffset;
    }

    private int getMaxOffset() {
        return Math.round((getItemCount() - 1) * getInterval(mItemWidth));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        mOffset = 0;
        mLastSelected = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        mItemWidth = getDecoratedMeasuredWidth(first);
        mItemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);

        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = Math.round(mPendingPosition * getInterval(mItemWidth));
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffset = Math.max(0, Math.min(getMaxOffset(), mOffset));
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        float interval = getInterval(mItemWidth);
        float middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float reach = getWidth() / 2f + mItemWidth;
        for (int i = 0; i < getItemCount(); i++) {
            float distance = i * interval - mOffset;
            if (Math.abs(distance) > reach) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = Math.round(middle + distance - mItemWidth / 2f);
            int top = getPaddingTop();
            layoutDecoratedWithMargins(view, left, top, left + mItemWidth, top + mItemHeight);
            setItemViewProperty(view, distance, interval);
        }
        List<RecyclerView.ViewHolder> leftOver = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : leftOver) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(getMaxOffset(), mOffset + dx));
        int consumed = target - mOffset;
        mOffset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(getOffsetToPosition(position), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (mOnPageChangeListener == null) {
            return;
        }
        mOnPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != mLastSelected) {
                mLastSelected = position;
                mOnPageChangeListener.onPageSelected(position);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
