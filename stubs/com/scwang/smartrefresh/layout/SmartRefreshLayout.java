// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh frame around one content child (given in XML).
 * <ul>
 * <li>Refresh: {@link #autoRefresh()}, or pulling down while the content is at its top and letting
 * go past the trigger distance, calls {@link OnRefreshListener#onRefresh}; the header bar shows
 * until {@link #finishRefresh()}.</li>
 * <li>Load more (on once a load-more listener is set, unless the app called
 * {@link #setEnableLoadMore}): scrolling a RecyclerView content to its end, or pulling up while
 * the content is at its end and letting go past the trigger distance, calls
 * {@link OnLoadMoreListener#onLoadMore}; the footer bar shows until {@link #finishLoadMore()}.
 * After {@link #finishLoadMoreWithNoMoreData()} no load starts until a refresh has finished.</li>
 * </ul>
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mTouchSlop;
    private final float mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;

    private boolean mRefreshPending;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private View mScrollableView;
    private float mDownY;
    private int mDragMode = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = dp(60);
        mHeaderView = newIndicator(Gravity.TOP);
        mFooterView = newIndicator(Gravity.BOTTOM);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView newIndicator(int gravity) {
        TextView indicator = new TextView(getContext());
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        indicator.setTextColor(0xFF666666);
        indicator.setBackgroundColor(0xFFF5F5F5);
        indicator.setVisibility(GONE);
        indicator.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(50), gravity));
        return indicator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mScrollableView == null; i++) {
            mScrollableView = findScrollable(getChildAt(i));
        }
        if (mScrollableView instanceof RecyclerView) {
            ((RecyclerView) mScrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        // Posted: the listener may change the adapter, which is not allowed while
                        // the list scrolls.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startLoadMore();
                            }
                        });
                    }
                }
            });
        }
        // Added last so that they are drawn over the content.
        addView(mHeaderView);
        addView(mFooterView);
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the content can still scroll up (direction -1) or down (direction 1). */
    private boolean canContentScroll(int direction) {
        if (mScrollableView != null) {
            return mScrollableView.canScrollVertically(direction);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public boolean autoRefresh() {
        if (mRefreshPending || mRefreshing || mLoading) {
            return false;
        }
        mRefreshPending = true;
        showIndicator(mHeaderView, "正在刷新...");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRefreshPending = false;
                if (mRefreshListener == null) {
                    mHeaderView.setVisibility(GONE);
                    return;
                }
                mRefreshing = true;
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        if (!mRefreshPending) {
            // The header bar disappears at once here; the library first shows a finished state and
            // then animates the header away after a short delay.
            mHeaderView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        mFooterView.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        mFooterView.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshState getState() {
        // A drag in progress still reports None here, since this stub knows only three states; the
        // library reports pull and release states such as PullDownToRefresh and ReleaseToRefresh
        // while the user drags.
        return mRefreshing ? RefreshState.Refreshing : mLoading ? RefreshState.Loading : RefreshState.None;
    }

    /** Height of the footer bar in dp (0 hides it). */
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterView.getLayoutParams().height = (int) dp(heightDp);
        mFooterView.requestLayout();
        return this;
    }

    // ---------------------------------------------------------------- refresh and load

    private boolean isBusy() {
        return mRefreshPending || mRefreshing || mLoading;
    }

    private boolean isLoadMoreOn() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    private void startRefresh() {
        if (isBusy() || mRefreshListener == null) {
            mHeaderView.setVisibility(GONE);
            return;
        }
        mRefreshing = true;
        showIndicator(mHeaderView, "正在刷新...");
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (isBusy() || !isLoadMoreOn() || mNoMoreData) {
            return;
        }
        mLoading = true;
        showIndicator(mFooterView, "正在加载...");
        mLoadMoreListener.onLoadMore(this);
    }

    private void showIndicator(TextView indicator, String text) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }

    // ---------------------------------------------------------------- pull gestures

    private int dragModeFor(float dy) {
        if (Math.abs(dy) < mTouchSlop || isBusy()) {
            return DRAG_NONE;
        }
        if (dy > 0 && !canContentScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && isLoadMoreOn() && !canContentScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    mDragMode = dragModeFor(ev.getY() - mDownY);
                }
                return mDragMode != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    mDragMode = dragModeFor(dy);
                }
                // Only the header or footer text changes while dragging, and the content itself
                // never moves; the library pulls the content along with the finger and slides its
                // header or footer into view.
                showDrag(dy);
                return true;
            case MotionEvent.ACTION_UP:
                releaseDrag(dy);
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseDrag(0);
                return true;
            default:
                return true;
        }
    }

    private void showDrag(float dy) {
        if (mDragMode == DRAG_DOWN) {
            showIndicator(mHeaderView, dy >= mTriggerDistance ? "释放立即刷新" : "下拉可以刷新");
        } else if (mDragMode == DRAG_UP) {
            if (mNoMoreData) {
                showIndicator(mFooterView, "没有更多数据了");
            } else {
                showIndicator(mFooterView, -dy >= mTriggerDistance ? "释放立即加载" : "上拉加载更多");
            }
        }
    }

    private void releaseDrag(float dy) {
        int mode = mDragMode;
        mDragMode = DRAG_NONE;
        if (mode == DRAG_DOWN) {
            if (dy >= mTriggerDistance) {
                startRefresh();
            } else {
                mHeaderView.setVisibility(GONE);
            }
        } else if (mode == DRAG_UP) {
            mFooterView.setVisibility(GONE);
            if (-dy >= mTriggerDistance) {
                startLoadMore();
            }
        }
    }
}
