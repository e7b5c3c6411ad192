// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** What the app's listeners and fields see of a pull-to-refresh layout. */
public interface RefreshLayout {

    /** Starts a refresh as if the user had pulled; false when one is already running. */
    boolean autoRefresh();

    /** Ends the refresh; load more is allowed again after an earlier "no more data". */
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends the load and stops further loads until the next refresh finishes. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshState getState();
}
