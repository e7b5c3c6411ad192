package com.tallania.jht.common.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.tallania.jht.common.uikit.UIUtils;

/**
 * Pull-to-refresh around one content child. Pulling down while the content is at its top shows
 * the holder's header; letting go once the header is fully out starts refreshing and calls the
 * delegate, and endRefreshing hides the header again. Scrolling the RecyclerView given to
 * shouldHandleRecyclerViewLoadingMore to its end asks the delegate to load more.
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * @return true if the layout should treat loading more as its own job; false leaves it to
         * the caller (this layout shows no load-more footer either way)
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    /** The header follows the finger at half its speed. */
    private static final float PULL_RATIO = 0.5f;

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private View headerView;
    private int headerHeight;
    private RecyclerView recyclerView;
    private RefreshStatus currentRefreshStatus = RefreshStatus.IDLE;
    /**
     * How far a finger must move before the move counts as a drag.
     */
    private final int touchSlop;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header height in pixels. It is also the hidden top margin and the furthest the header
        // can be pulled.
        headerHeight = UIUtils.dip2Px(context, 50);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Puts the holder's header above the content, out of sight behind a negative top margin.
     */
    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
        // When the holder is replaced, the old header is removed so that only one header sits in
        // front of the content.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = refreshViewHolder.getRefreshHeaderView();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // The negative margin parks the header just above the visible area; setHeaderTop scrolls
        // relative to this position.
        params.topMargin = -headerHeight;
        // Index 0 puts the header before the content in this vertical layout.
        addView(headerView, 0, params);
    }

    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Fires each time the list settles at its end while not refreshing, so the
                // delegate can get repeated calls. The return value is ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                        && currentRefreshStatus != RefreshStatus.REFRESHING && delegate != null) {
                    delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this);
                }
            }
        });
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return currentRefreshStatus;
    }

    public void endRefreshing() {
        // Only a running refresh is ended; a second call, or a call with no refresh running, has
        // no effect.
        if (currentRefreshStatus == RefreshStatus.REFRESHING) {
            currentRefreshStatus = RefreshStatus.IDLE;
            // Resets the text so the next pull starts with the pull-down text.
            refreshViewHolder.changeToPullDown();
            setHeaderTop(-headerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, every touch goes to the content and the header stays fully shown.
        if (headerView == null || currentRefreshStatus == RefreshStatus.REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture measures its drag from its own down position.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Take over only a downward drag that the content can no longer follow.
                if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    // Measuring restarts here, so the header starts from hidden instead of jumping
                    // by the slop.
                    downY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView == null || currentRefreshStatus == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // A down reaches here only when no child took it; returning true keeps the rest of the
            // gesture.
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // With headerHeight 100: a 120 px drag gives -100 + 60 = -40; a 200 px drag gives
                // 0. Dragging above the start point keeps the header hidden.
                int top = (int) (-headerHeight + Math.max(0, event.getY() - downY) * PULL_RATIO);
                // The header top is capped at headerHeight: a 400 px drag stops at 100.
                top = Math.min(top, headerHeight);
                setHeaderTop(top);
                // A top of 0 or more means the header is fully out.
                if (top >= 0) {
                    // The text changes only on a state change, not on every move.
                    if (currentRefreshStatus != RefreshStatus.RELEASE_REFRESH) {
                        currentRefreshStatus = RefreshStatus.RELEASE_REFRESH;
                        refreshViewHolder.changeToReleaseRefresh();
                    }
                } else if (currentRefreshStatus != RefreshStatus.PULL_DOWN) {
                    currentRefreshStatus = RefreshStatus.PULL_DOWN;
                    refreshViewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so a cancelled gesture with the header fully out
            // still starts refreshing.
            case MotionEvent.ACTION_CANCEL:
                if (currentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                    currentRefreshStatus = RefreshStatus.REFRESHING;
                    refreshViewHolder.changeToRefreshing();
                    // The header stays fully shown until endRefreshing.
                    setHeaderTop(0);
                    if (delegate != null) {
                        delegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else {
                    currentRefreshStatus = RefreshStatus.IDLE;
                    setHeaderTop(-headerHeight);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The RecyclerView, or else the content child, is checked for room to scroll towards its top.
     */
    private boolean contentCanScrollUp() {
        // The RecyclerView given for loading more takes precedence. Otherwise the first child that
        // is not the header is used.
        View content = recyclerView;
        if (content == null) {
            for (int i = 0; i < getChildCount() && content == null; i++) {
                if (getChildAt(i) != headerView) {
                    content = getChildAt(i);
                }
            }
        }
        // With no content, the layout counts as at its top, so pulling is allowed.
        return content != null && content.canScrollVertically(-1);
    }

    /**
     * Shows the header with its top edge at the given offset (-headerHeight = hidden) by scrolling
     * the whole layout, so the content moves down with it and keeps its size.
     */
    private void setHeaderTop(int top) {
        // top -headerHeight gives scrollY 0, with the header hidden by its margin. top 0 gives
        // scrollY -headerHeight, which moves everything down by one header.
        scrollTo(0, -(top + headerHeight));
    }
}
