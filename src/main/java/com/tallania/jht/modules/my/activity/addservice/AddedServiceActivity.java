/*
 * Lists the user's added-service orders in pages of ten, with pull-to-refresh and load-more,
 * through IAddedServicePresent. onRefresh resets pageNum to 1 and onLoadMore advances it, and both
 * request a page. onAddserviceSuccess replaces or extends mList, which the adapter displays, and
 * keeps the response for its total page count. Tapping an item whose order state is 1 remembers
 * that item and requests details, and getAdditionalData then opens SubmitCompleteActivity with
 * them. On token expiry the screen either renews the token and refreshes again or sends the user
 * to login.
 */
package com.tallania.jht.modules.my.activity.addservice;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.adapter.ServiceAdapter;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.sys.activity.paysubmit.SubmitCompleteActivity;
import com.tallania.jht.modules.sys.entity.AddserviceBean;
import com.tallania.jht.modules.sys.entity.AddserviceENtity;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddedServiceActivity extends BaseActivity<IAddedServicePresent> implements OnRefreshLoadMoreListener, IAddedServiceView {
    @BindView(R.id.service_return)
    ImageView serviceReturn;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Page last requested, counted from 1; onAddserviceSuccess compares it with 1 to choose
     * between replacing and appending.
     */
    private int pageNum = 1;
    private ServiceAdapter mServiceAdapter;
    /**
     * The list handed to the adapter; it is changed in place and the adapter is then notified.
     */
    private List<AddserviceBean> mList = new ArrayList<>();

    @Override
    protected IAddedServicePresent createPresenter() {
        return new IAddedServicePresent(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // The autoRefresh call in initData reaches onRefresh through this listener.
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        publicRefreshLayout.autoRefresh();
        mServiceAdapter = new ServiceAdapter(mList);
        publicRvShow.setAdapter(mServiceAdapter);
        // The adapter's own load-more is off, so paging is driven by the refresh layout's
        // onLoadMore.
        mServiceAdapter.setEnableLoadMore(false);
        mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with order state 1 react; taps on other items do nothing.
                if (mList.get(position).getOrderState() == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("addRecordKey", mList.get(position).getServiceName() + ",该服务被点击");
                    MobclickAgent.onEvent(AddedServiceActivity.this, "addRecordList", map);

                    // Stored so getAdditionalData can read the order number and service id once
                    // the details arrive.
                    AddedServiceActivity.this.AddserviceBean = mList.get(position);

                    mPresenter.getAdditional();
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_added_service;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @OnClick(R.id.service_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            refreshlayout.finishLoadMore();
            UIUtils.showToast("网络不可用");
            return;
        }
        // No page has arrived yet, so the total page count is unknown and nothing is requested.
        if (addserviceENtity == null) {
            refreshlayout.finishLoadMore();
            return;
        }
        // The count is incremented before the check. With totalPage 3 and pageNum 3, pageNum
        // becomes 4, the no-more-data toast shows and no request is sent; pageNum keeps that value
        // until onRefresh sets it back to 1.
        pageNum++;
        if (pageNum > addserviceENtity.getTotalPage()) {
            refreshlayout.finishLoadMore();
            UIUtils.showToast("没有更多数据了");
            return;
        }
        mPresenter.getAddedServiceSuccess(pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            refreshlayout.finishRefresh();
            UIUtils.showToast("网络不可用");
            return;
        }
        pageNum = 1;
        mPresenter.getAddedServiceSuccess(pageNum);
    }

    /**
     * Latest page response, null until the first success; onLoadMore reads its total page count.
     */
    private AddserviceENtity addserviceENtity;

    @Override
    public void onAddserviceSuccess(AddserviceENtity addserviceENtity) {
        this.addserviceENtity = addserviceENtity;
        // Both indicators are finished because this one callback answers both refresh and
        // load-more.
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        // A later page is appended to mList, while page 1 clears it first, so an empty first page
        // leaves an empty list.
        if (pageNum > 1) {
            if (addserviceENtity.getData() != null && addserviceENtity.getData().size() > 0) {
                mList.addAll(addserviceENtity.getData());
                mServiceAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToast("没有更多数据了");
            }
        } else {
            mList.clear();
            if (addserviceENtity.getData() != null && addserviceENtity.getData().size() > 0) {
                mList.addAll(addserviceENtity.getData());
            }
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The item last tapped with order state 1; getAdditionalData reads it.
     */
    private AddserviceBean AddserviceBean;

    @Override
    public void getAdditionalData(AdditionalBean bean) {
        Intent intent = new Intent(this, SubmitCompleteActivity.class);
        //跳过去之前需要带过去两个参数；一是订单号，二是增值服务的Id；
        intent.putExtra("orderNumber", AddserviceBean.getOrderNumber());
        // Appending an empty string sends the id as a String extra.
        intent.putExtra("pkAdditionalId", AddserviceBean.getPkAdditionalId() + "");
        intent.putExtra("additionalData", bean);
        intent.putExtra("fromTag", "AddedServiceActivity");
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void onShortToken() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // After a new token, autoRefresh runs onRefresh again and reloads page 1.
                publicRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        // Stops whichever indicator is running, since an error can end either kind of request.
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        UIUtils.showToast(msg);
    }
}
