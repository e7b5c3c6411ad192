/*
 * Shows a paged list of other addresses for the organ and shop passed in the intent, fetched
 * through OtherGroupPresent along with the device location. Pull-to-refresh resets to page 1 and
 * load-more advances the page. Both paths go through the presenter, which calls back
 * getOtherGroupList on success or onErrorMsg on failure, and both callbacks end the refresh
 * layout's spinners. The page field and the last response, groupBean, are shared between these
 * paths: page decides replace versus append, and groupBean supplies totalPage. Tapping a row opens
 * the group detail screen with that row's fields.
 */
package com.tallania.jht.modules.sys.activity.other_group;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.entity.OtherGroupBean;
import com.tallania.jht.modules.sys.activity.group_detail.GroupDetailActivity;
import com.tallania.jht.modules.sys.adapter.OtherGroupAdapter;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;

import java.util.ArrayList;
import java.util.List;

public class OtherGroupActivity extends BaseActivityNew<OtherGroupPresent> implements IOtherGroupView, OnRefreshLoadMoreListener {
    /**
     * One-based page of the latest request; reset by onRefresh, raised by onLoadMore, and read by
     * getOtherGroupList to choose between replacing and appending.
     */
    private int page = 1;

    @BindView(R.id.group_rv)
    RecyclerView groupRv;
    @BindView(R.id.group_sr)
    SmartRefreshLayout groupSr;
    private OtherGroupAdapter otherGroupAdapter;
    /**
     * Fallback coordinates sent to the presenter when the app holds no location; initData
     * overwrites them when one exists.
     */
    private String lat = "31.20837";
    private String lon = "121.626566";
    /**
     * Replaced in initData by intent extras, so either may become null if the caller did not
     * supply it.
     */
    private String organId = "";
    private String shopId = "";
    /**
     * Last response received; onLoadMore reads its totalPage to decide whether another page
     * exists.
     */
    private OtherGroupBean groupBean;

    /**
     * Rows shown by the adapter, which is built on this list; it is mutated in place and followed
     * by notifyDataSetChanged.
     */
    private List<OtherGroupBean.DataBean.AddressListBean> mLists;


    @Override
    protected OtherGroupPresent createPresenter() {
        return new OtherGroupPresent(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("其它地址");
    }

    @Override
    public void initData() {
        // Appending "" to the coordinate never yields an empty string, so in practice only the
        // null check decides whether the default is replaced.
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty(MyApp.getMapLocations().getLatitude() + "")) {
            lat = MyApp.getMapLocations().getLatitude() + "";
        }

        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty(MyApp.getMapLocations().getLongitude() + "")) {
            lon = MyApp.getMapLocations().getLongitude() + "";
        }

        organId = getIntent().getStringExtra("organId");
        shopId = getIntent().getStringExtra("shopId");
        mLists = new ArrayList<>();
        groupSr.setOnRefreshLoadMoreListener(this);

        groupRv.setLayoutManager(new LinearLayoutManager(this));
        otherGroupAdapter = new OtherGroupAdapter(mLists, this);
        otherGroupAdapter.bindToRecyclerView(groupRv);
        // The adapter's own load-more is switched off; paging is driven by the SmartRefreshLayout
        // listener registered above.
        otherGroupAdapter.setEnableLoadMore(false);
        groupRv.setAdapter(otherGroupAdapter);
        // Fires onRefresh, which requests page 1; this is why the listener and adapter are set up
        // before this call.
        groupSr.autoRefresh();

        otherGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Copies the tapped row into a MergeSearchBean for the detail screen, with
                // distance fixed at 0 and organDesc left empty.
                MergeSearchBean mergeSearchBean = new MergeSearchBean();
                mergeSearchBean.address = mLists.get(i).address;
                mergeSearchBean.companyName = mLists.get(i).companyName;
                mergeSearchBean.distance = 0;
                mergeSearchBean.label = mLists.get(i).label;
                mergeSearchBean.logo = mLists.get(i).logo;
                mergeSearchBean.organDesc = "";
                mergeSearchBean.organId = mLists.get(i).organId;
                mergeSearchBean.shopId = mLists.get(i).shopId;
                mergeSearchBean.organName = mLists.get(i).organName;
                mergeSearchBean.titleName = mLists.get(i).titleName;
                mergeSearchBean.followStatus = mLists.get(i).followStatus;
                startActivity(new Intent(OtherGroupActivity.this, GroupDetailActivity.class).putExtra("mergeSearchBean", mergeSearchBean));
            }
        });
    }

    @Override
    public void onLongToken() {
        // Presenter reports both short- and long-token failures here, so either one sends the user
        // to login.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
        // Ends both states because the same error path serves refresh and load-more.
        groupSr.finishRefresh();
        groupSr.finishLoadMore();
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (groupBean == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        page++;
        // groupBean is only set after the first response, so load-more before that returns above.
        // The page counter still advances past the last page, so every later load-more also
        // gives up here.
        if (page > groupBean.data.totalPage) {
            refreshLayout.finishLoadMore();
            UIUtils.showToast("没有更多数据了");
        } else
            mPresenter.getOtherGroupList(page, lat, lon, organId, shopId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starting over at page 1 makes getOtherGroupList replace the list rather than append.
        page = 1;
        mPresenter.getOtherGroupList(page, lat, lon, organId, shopId);
    }

    @Override
    public void getOtherGroupList(OtherGroupBean otherGroupBean) {
        // The same callback answers refresh and load-more, so both spinners are stopped.
        groupSr.finishLoadMore();
        groupSr.finishRefresh();
        groupBean = otherGroupBean;
        // Pages after the first are appended; for example, with totalPage 3, pages 2 and 3 extend
        // the list, and the next load-more moves page to 4 and stops.
        if (page > 1) {
            mLists.addAll(otherGroupBean.data.addressList);
        } else {
            // A first-page response replaces the list; an empty addressList leaves it empty.
            mLists.clear();
            if (otherGroupBean.data.addressList.size() > 0) {
                mLists.addAll(otherGroupBean.data.addressList);
            }
        }
        otherGroupAdapter.notifyDataSetChanged();
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_other_address_layout;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
