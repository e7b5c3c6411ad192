package com.tallania.jht.common.uikit.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The pull-down header of BGARefreshLayout: a line of text that says what letting go will do.
 * The layout draws no load-more footer, so the second constructor argument (whether one is wanted)
 * changes nothing here.
 */
public class BGANormalRefreshViewHolder {

    private final Context context;
    private TextView headerView;
    private int backgroundColorRes;
    private String pullDownRefreshText = "下拉刷新";
    private String releaseRefreshText = "释放刷新";
    private String refreshingText = "加载中...";

    /**
     * isLoadingMoreEnabled is not stored, and nothing in this class reads it.
     */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public void setPullDownRefreshText(String text) {
        this.pullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        this.releaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        this.refreshingText = text;
    }

    /**
     * Built on first use, after the setters, so their values apply.
     */
    View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = new TextView(context);
            headerView.setGravity(Gravity.CENTER);
            // 0 means no colour was set, so the TextView keeps its default background.
            if (backgroundColorRes != 0) {
                headerView.setBackgroundResource(backgroundColorRes);
            }
            // Setters called after this first build still change the texts on the next state
            // change, but not the background.
            headerView.setText(pullDownRefreshText);
        }
        return headerView;
    }

    /**
     * These three need getRefreshHeaderView to have run first; before that headerView is null and
     * they throw.
     */
    void changeToPullDown() {
        headerView.setText(pullDownRefreshText);
    }

    void changeToReleaseRefresh() {
        headerView.setText(releaseRefreshText);
    }

    void changeToRefreshing() {
        headerView.setText(refreshingText);
    }
}
