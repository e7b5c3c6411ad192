/*
 * Shows the user's notices in a pull-to-refresh list that pages through the presenter. initData
 * requests page 1, onLoadMore moves to the next page while totalPage is larger, and onRefresh
 * clears the list and starts again at page 1. Replies reach onNoticeMsgSuccess, which stores
 * totalPage, stops both indicators and appends items to the list the adapter shares, clearing it
 * first on page 1. On an error the page counter steps back so a later load-more asks for the same
 * page again. A 501 refreshes the token and re-requests the current page; a 502 sends the user to
 * login.
 */
package com.tallania.jht.modules.home.activity.notice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.zxinglibrary.view.RecycleViewDivider;
import com.tallania.jht.modules.home.entity.NoticeMsgBean;
import com.tallania.jht.modules.home.entity.NoticeMsgEntity;
import com.tallania.jht.modules.query.adapter.NoticeMsgAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageActivity extends BaseActivityNew<INoticeMsgPresenter> implements INoticeMsgView
        , OnRefreshLoadMoreListener {


    /**
     * Starts at 1 so load-more requests nothing until the first reply sets the real page count.
     */
    int totalPage = 1;
    private NoticeMsgAdapter mNoticeMsgAdapter;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * The adapter is built on this same list, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<NoticeMsgBean> mList = new ArrayList<>();
    private int totalCount = 0;
    //每页数量
    private int pageSize = 10, page = 1;
    boolean dss = false;
    private int userId = 0;
    private String userAccount = "";

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected INoticeMsgPresenter createPresenter() {
        return new INoticeMsgPresenter(this);
    }


    @Override
    public void initView() {
        tvTitle.setText("通知");
        PreUtils.putInt("notificat", 0);

        // Integer.parseInt throws NumberFormatException when the stored value is empty or not
        // numeric; the requests below read the string directly instead of this field.
        userId = Integer.parseInt(PreUtils.getString("userId", ""));
        userAccount = PreUtils.getString("phoneStr", "");

    }

    @Override
    public void initData() {
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        //适配器
        mNoticeMsgAdapter = new NoticeMsgAdapter(mList);
        mNoticeMsgAdapter.bindToRecyclerView(publicRvShow);

        publicRvShow.setAdapter(mNoticeMsgAdapter);


        // The adapter's own load-more is turned off, so paging is driven only by the refresh
        // layout's onLoadMore.
        mNoticeMsgAdapter.setEnableLoadMore(false);


        //分割线
        publicRvShow.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.transparent)));


        // Asks for page 1 explicitly, which matches the initial value of page.
        mPresenter.getNoticeSuccess(PreUtils.getString("userId", ""), 1, pageSize, PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""));

    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3, page goes from 1 to 2 and page 2 is requested; once page is 3
        // the indicator just stops.
        if (totalPage > page) {
            page++;
            mPresenter.getNoticeSuccess(PreUtils.getString("userId", ""), page, pageSize, PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""));
        } else {
            publicRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh stops without clearing the list or resetting page.
        if (!NetWorkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            return;
        }
        mList.clear();
        mNoticeMsgAdapter.notifyDataSetChanged();
        page = 1;
        mPresenter.getNoticeSuccess(PreUtils.getString("userId", ""), page, pageSize, PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""));
    }

    @Override
    public void onNoticeMsgSuccess(NoticeMsgEntity entity) {
        // The total from each reply decides whether later load-more calls request anything.
        totalPage = entity.totalPage;
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        if (entity != null) {
            // With nothing shown and nothing received, it returns early; both indicators were
            // already stopped above.
            if (ListUtils.isEmpty(mList) && ListUtils.isEmpty(entity.getData())) {
                return;
            }
            totalCount = entity.getTotalCount();
            // A page-1 reply replaces the list, so the initial load, a refresh and a token retry
            // of page 1 do not duplicate items.
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(entity.getData());
            mNoticeMsgAdapter.notifyDataSetChanged();

        } else {
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShortToken() {
        // After the token is renewed, the callback re-sends the request, so the saved authToken is
        // read again at that point.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Retries the page that failed.
                mPresenter.getNoticeSuccess(PreUtils.getString("userId", ""), page, pageSize, PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""));
            }
        });
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
        // Example: load-more raised page from 2 to 3 and the call failed; page drops back to 2, so
        // the next load-more asks for 3 again. Page never goes below 1.
        if (page > 1) {
            page--;
        }
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
    }
}
