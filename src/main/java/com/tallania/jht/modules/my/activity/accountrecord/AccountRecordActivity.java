/*
 * Shows a paged list of account records for the applyType passed in the launching Intent, with
 * pull-to-refresh and load-more. Each refresh or load-more callback checks the network, picks the
 * page and asks the presenter for withdrawal data (mode 0) or all records (mode 1). The presenter
 * answers through getWithDrawData or getAllData into setData, which replaces or appends rows in
 * the list the adapter displays. pageNum is the shared cursor: refresh resets it to 1, load-more
 * advances it and an error steps it back. On token failure the screen either repeats the same page
 * after getting a new token or sends the user to login.
 */
package com.tallania.jht.modules.my.activity.accountrecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.entity.AccountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountRecordActivity extends BaseActivityNew<AccountRecordPresent> implements IAccountRecordView, OnRefreshLoadMoreListener {
    @BindView(R.id.record_return)
    ImageView recordReturn;
    @BindView(R.id.record_tip_view)
    TipView recordTipView;
    @BindView(R.id.record_rv_show)
    PowerfulRecyclerView recordRvShow;
    @BindView(R.id.record_refresh_layout)
    SmartRefreshLayout recordRefreshLayout;
    private AccountAdapter mAccountAdapter;
    /**
     * Mode shared with the adapter through setSelected; 0 requests withdrawal records and 1
     * requests all records.
     */
    private int selected = 0;
    /**
     * 1-based page last requested; setData uses it to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Last response, kept so onLoadMore can compare pageNum with data.pages; it stays null until
     * the first reply.
     */
    private AccountBean accountBean;
    /**
     * Backing list handed to the adapter. setData changes it in place and then notifies, so it
     * must stay the same instance.
     */
    private List<AccountBean.DataBean.ListBean> mList = new ArrayList<>();
    private HashMap<String, String> map;

    @Override
    protected AccountRecordPresent createPresenter() {
        return new AccountRecordPresent(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_record;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    public void initView() {
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        recordRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAccountAdapter = new AccountAdapter(R.layout.item_account, mList);
        recordRvShow.setAdapter(mAccountAdapter);
        mAccountAdapter.bindToRecyclerView(recordRvShow);
        // The adapter's own load-more is off; paging runs only through the SmartRefreshLayout
        // callbacks below.
        mAccountAdapter.setEnableLoadMore(false);
        View emptyView = View.inflate(this, R.layout.page_shop_no_empty, null);
        ImageView empty_iv = (ImageView) emptyView.findViewById(R.id.empty_iv);
        empty_iv.setImageResource(R.mipmap.ic_sub_pay_empty);
        TextView empty_tv = (TextView) emptyView.findViewById(R.id.empty_tv);
        empty_tv.setText("这里空空如也～");
        mAccountAdapter.setEmptyView(emptyView);
        // The mode is pushed before the first refresh so the first rows bind with the matching
        // layout.
        mAccountAdapter.setSelected(selected);
        // Fires onRefresh, which sends the request for page 1.
        recordRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    @OnClick(R.id.record_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_return:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no network the spinner is stopped and pageNum is left as it was.
        if (!NetWorkUtils.isNetworkAvailable()) {
            recordRefreshLayout.finishLoadMore();
            UIUtils.showToast("网络不可用");
            return;
        }
        // With no response yet there is no page count, so load-more just ends.
        if (accountBean == null) {
            recordRefreshLayout.finishLoadMore();
            return;
        }
        // Advance first, then compare with the page count. With pages 3 and pageNum 2, the request
        // is for page 3. The next load-more yields 4, which exceeds 3, so no request is sent and
        // pageNum stays 4 until a refresh resets it.
        pageNum = pageNum + 1;
        if (pageNum > accountBean.data.pages) {
            UIUtils.showToast("没有更多数据了");
            recordRefreshLayout.finishLoadMore();
            return;
        } else {
            if (selected==0){
                mPresenter.getWithDraw(getIntent().getStringExtra("applyType"), pageNum + "");
            }else if (selected==1){
                mPresenter.getALL(getIntent().getStringExtra("applyType"), pageNum + "");
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            recordRefreshLayout.finishRefresh();
            UIUtils.showToast("网络不可用");
            return;
        }
        // Refresh always restarts at page 1, which makes setData clear the list instead of
        // appending.
        pageNum = 1;
        if (selected==0){
            mPresenter.getWithDraw(getIntent().getStringExtra("applyType"), pageNum + "");
        }else if (selected==1){
            mPresenter.getALL(getIntent().getStringExtra("applyType"), pageNum + "");
        }
    }

    @Override
    public void getWithDrawData(AccountBean accountBean) {
        this.accountBean = accountBean;
        setData(accountBean);
    }

    @Override
    public void getAllData(AccountBean accountBean) {
        this.accountBean = accountBean;
        setData(accountBean);
    }

    /**
     * Ends both spinners whichever action started the request. For pageNum above 1 it appends the
     * new rows, or shows the no-more toast if the page is empty. For page 1 it clears the list
     * first so a refresh replaces everything, and it still notifies on an empty result so the
     * empty view appears. accountBean.data must be non-null.
     */
    private void setData(AccountBean accountBean) {
        recordRefreshLayout.finishRefresh();
        recordRefreshLayout.finishLoadMore();
        if (pageNum > 1) {
            if (accountBean.data.list != null && accountBean.data.list.size() > 0) {
                mList.addAll(accountBean.data.list);
                mAccountAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToast("没有更多数据了");
            }
        } else {
            mList.clear();
            if (accountBean.data.list != null && accountBean.data.list.size() > 0) {
                mList.addAll(accountBean.data.list);
            }
            mAccountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShortToken() {
        // After the token is refreshed, the request for the current mode and pageNum is repeated,
        // so a failed load-more retries the same page.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                if (selected == 0) {
                    mPresenter.getWithDraw(getIntent().getStringExtra("applyType"), pageNum + "");
                } else if (selected == 1) {
                    mPresenter.getALL(getIntent().getStringExtra("applyType"), pageNum + "");
                }
            }
        });
    }

    @Override
    public void onLongToken() {
        // A long-token failure goes to login instead of retrying.
        TokenUtil.startLogin(AccountRecordActivity.this);
    }

    @Override
    public void onErrorMsg(String errorMsg) {
        // Undoes the load-more increment so the next load-more asks for the failed page again;
        // page 1 stays at 1.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        recordRefreshLayout.finishRefresh();
        recordRefreshLayout.finishLoadMore();
        UIUtils.showToast(errorMsg);
    }
}
