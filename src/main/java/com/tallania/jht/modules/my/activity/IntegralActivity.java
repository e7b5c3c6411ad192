/*
 * Shows the signed-in user's point total and a paged list of point records, fetched 10 per page
 * through the presenter. The refresh layout's pull-to-refresh and load-more gestures drive the
 * fetching. initView sends the page-1 request with the stored user id, account and auth token, and
 * the presenter answers through onIntegralSuccess or onError. Both callbacks use the adapter built
 * in initData, so it must exist before the first reply. Each successful page is appended to mList,
 * while page and totalPage decide whether load-more asks for another page.
 */
package com.tallania.jht.modules.my.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.IIntegralView;
import com.tallania.jht.infterface.presenter.IIntegralPresenter;
import com.tallania.jht.modules.my.adapter.IntegralAdapter;
import com.tallania.jht.modules.query.entity.IntegralEntity;
import com.tallania.jht.modules.query.entity.IntergalBean;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity<IIntegralPresenter> implements IIntegralView, OnRefreshLoadMoreListener {

    @BindView(R.id.integral_number)
    TextView integralNumber;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;

    /**
     * Backing list passed to the adapter; pages are appended here and the adapter is then told to
     * redraw, and only onRefresh empties it.
     */
    private List<IntergalBean> mList = new ArrayList<>();
    private IntegralAdapter integralAdapter;
    private String userId = "";
    private String userAccount = "";
    private int page = 1;
    /**
     * Set from the server's page count on every success; an empty value becomes 0, which makes the
     * next load-more stop without a request.
     */
    private int totalPage = 1;//总页数
    /**
     * Set once load-more finds no further page; onRefresh checks it before refetching.
     */
    boolean dss = false;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected IIntegralPresenter createPresenter() {
        return new IIntegralPresenter(IntegralActivity.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        userId = StrUtils.getUserDataXX("userId");
        userAccount = StrUtils.getUserDataXX("userAccount");
        mPresenter.getIntegral(userId, userAccount, PreUtils.getTokenString("authToken", ""), page, 10);
    }

    @Override
    public void initData() {
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        integralAdapter = new IntegralAdapter(mList);
        publicRvShow.setAdapter(integralAdapter);
        integralAdapter.bindToRecyclerView(publicRvShow);
        integralAdapter.setEnableLoadMore(false);

    }

    @OnClick(R.id.integral_return)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onIntegralSuccess(IntegralEntity integralEntity) {
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        if (integralEntity != null) {
            if (integralEntity.getCode() == 0) {

                // A missing total is shown as 0.
                if (TextUtils.isEmpty(integralEntity.getTotalElement())) {
                    integralNumber.setText("0");
                } else {
                    integralNumber.setText(integralEntity.getTotalElement());
                }
                if (TextUtils.isEmpty(integralEntity.getTotalPage())) {
                    totalPage = 0;
                } else {
                    totalPage = Integer.valueOf(integralEntity.getTotalPage());
                }
                // An empty page still notifies the adapter, so a refresh that cleared mList
                // redraws as empty; the total and page count above are already updated by then.
                if (ListUtils.isEmpty(integralEntity.getData())) {
                    UIUtils.showToast(UIUtils.getResource().getString(R.string.intent_null));
                    integralAdapter.notifyDataSetChanged();
                    return;
                }
                mList.addAll(integralEntity.getData());
                integralAdapter.notifyDataSetChanged();
                publicTipView.show("加载完成！");

            } else {
                UIUtils.showToast(UIUtils.getString(R.string.web_fail));
            }
        } else {
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }
    }

    @Override
    public void onError(String error) {
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        // Undoes the increment made by onLoadMore so the next load-more asks for the failed page
        // again; e.g. a failed request for page 3 leaves page at 2, and page never drops below 1.
        if (page > 1) {
            page--;
        }
        // Error text containing the connection-failure phrase gets the no-network message; any
        // other error gets the generic failure message.
        if (!error.contains("Failed to connect to")) {
            UIUtils.showToast(UIUtils.getString(R.string.web_fail));
        } else {
            UIUtils.showToast(UIUtils.getString(R.string.intent_no));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and page 1, two swipes fetch pages 2 and 3, and the third
        // swipe ends loading without a request.
        if (totalPage > page) {
            page++;
            mPresenter.getIntegral(userId, userAccount, PreUtils.getTokenString("authToken", ""), page, 10);
        } else {
            integralAdapter.loadMoreEnd();
            publicRefreshLayout.finishLoadMore();
            dss = true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            publicTipView.show();
            publicRefreshLayout.finishRefresh();
            publicRefreshLayout.finishLoadMore();
            return;
        }
        // When offline, the check above keeps the current list and page; only with a network is
        // the list cleared and page reset to 1 before refetching.
        mList.clear();
        if (dss) {
            integralAdapter.loadMoreEnd(false);
        }
        page = 1;
        mPresenter.getIntegral(userId, userAccount, PreUtils.getTokenString("authToken", ""), page, 10);
    }

}
