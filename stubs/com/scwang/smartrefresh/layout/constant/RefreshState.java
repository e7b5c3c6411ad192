// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** What a refresh layout is doing: nothing, refreshing, or loading more. */
public enum RefreshState {
    /**
     * The library's enum has more states.
     */
    None, Refreshing, Loading
}
