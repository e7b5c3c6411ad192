/*
 * Shows the user's collected organizations in a pull-to-refresh list, loads pages through
 * GroupPresent, and lets the user open an entry or cancel its collection. A refresh resets page to
 * 1 and replaces the list; load-more increments page and appends, stopping once page passes the
 * last response's totalPage. groupBean keeps the latest response and selected keeps the row whose
 * cancel is pending, so a confirmed cancel removes that row. A refresh starts on every resume and
 * whenever the fragment becomes visible.
 */
package com.tallania.jht.modules.my.activity.mycollection.group;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jttj.texts.jt_tool.AlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.entity.GroupBean;
import com.tallania.jht.modules.sys.activity.group_detail.GroupDetailActivity;
import com.tallania.jht.modules.sys.adapter.GroupCollectionAdapter;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment<GroupPresent> implements IGroupView, OnRefreshLoadMoreListener {
    @BindView(R.id.usual_rv)
    RecyclerView usualRv;
    @BindView(R.id.usual_sr)
    SmartRefreshLayout usualSr;
    /**
     * Shared with the adapter and changed in place before each notify, so it must not be
     * reassigned after initView.
     */
    private List<GroupBean.DataBean.FollowListBean> mLists;
    private GroupCollectionAdapter groupCollectionAdapter;
    private int page = 1;
    /**
     * Index of the row whose cancel was requested; read back in getGroupCollectSuccess once the
     * server confirms.
     */
    private int selected;
    /**
     * Latest page response; null until the first load returns, which onLoadMore checks before
     * reading totalPage.
     */
    private GroupBean groupBean;

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.usual_recycle_layout;
    }

    @Override
    protected GroupPresent createPresenter() {
        return new GroupPresent(this);
    }


    @Override
    public void initView(View view) {
        mLists = new ArrayList<>();
        usualSr.setOnRefreshLoadMoreListener(this);
        usualRv.setLayoutManager(new LinearLayoutManager(mActivity));
        groupCollectionAdapter = new GroupCollectionAdapter(mLists, mActivity);
        groupCollectionAdapter.bindToRecyclerView(usualRv);
        groupCollectionAdapter.setEmptyView(R.layout.page_shop_no_empty);
        // The adapter's own load-more is off; paging is driven by SmartRefreshLayout through
        // onLoadMore.
        groupCollectionAdapter.setEnableLoadMore(false);

        groupCollectionAdapter.setListener(new GroupCollectionAdapter.ClickListener() {
            @Override
            public void onItemClick(GroupBean.DataBean.FollowListBean follow, int pos) {

                // Copies the tapped row into the MergeSearchBean passed to GroupDetailActivity as
                // the "mergeSearchBean" extra; distance and organDesc get fixed values of 0 and an
                // empty string.
                MergeSearchBean mergeSearchBean = new MergeSearchBean();
                mergeSearchBean.address = mLists.get(pos).address;
                mergeSearchBean.companyName = mLists.get(pos).companyName;
                mergeSearchBean.distance = 0;
                mergeSearchBean.label = mLists.get(pos).label;
                mergeSearchBean.logo = mLists.get(pos).logo;
                mergeSearchBean.organDesc = "";
                mergeSearchBean.organId = mLists.get(pos).organId;
                mergeSearchBean.shopId = mLists.get(pos).shopId;
                mergeSearchBean.organName = mLists.get(pos).organName;
                mergeSearchBean.titleName = mLists.get(pos).titleName;
                mergeSearchBean.followStatus = mLists.get(pos).followStatus;

                startActivity(new Intent(mActivity, GroupDetailActivity.class).putExtra("mergeSearchBean", mergeSearchBean));
            }

            @Override
            public void onDeleteClick(GroupBean.DataBean.FollowListBean follow, int pos) {
                //取消收藏
                selected = pos;
                onCancelFavorite(pos);
            }
        });

    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            usualSr.autoRefresh();//可见时自动刷新
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads page 1 when the user returns from
        // GroupDetailActivity.
        usualSr.autoRefresh();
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
    public void onLongToken() {
        TokenUtil.startLogin(mActivity);
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onErrorMsg(String message) {
        // Both the refresh and load-more animations are stopped, since either could have started
        // the failed request.
        usualSr.finishRefresh();
        usualSr.finishLoadMore();
        UIUtils.showToast(message);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (groupBean == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        page++;
        // groupBean is set only after the first response arrives, so load-more before that returns
        // above. With totalPage 3, the fourth load-more stops here.
        if (page > groupBean.data.totalPage) {
            refreshLayout.finishLoadMore();
            UIUtils.showToast("没有更多数据了");
        } else {
            mPresenter.getCollectionSuccess(page);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page first makes getGroupCollection treat the response as page 1 and clear the
        // list.
        page = 1;
        mPresenter.getCollectionSuccess(page);
    }

    @Override
    public void getGroupCollection(GroupBean groupBean) {
        usualSr.finishRefresh();
        usualSr.finishLoadMore();
        this.groupBean = groupBean;
        // page above 1 means the response came from load-more, so rows are appended. With 10 per
        // page, a refresh clears the list and holds 10, and the next load-more makes 20.
        if (page > 1) {
            mLists.addAll(groupBean.data.followList);
        } else {
            mLists.clear();
            mLists.addAll(groupBean.data.followList);
        }
        groupCollectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGroupCollectSuccess() {
        // Removes by the saved index; the list must not have changed between the dialog and this
        // callback, or a different row is removed.
        mLists.remove(selected);
        groupCollectionAdapter.notifyDataSetChanged();
    }

    private void onCancelFavorite(final int info) {


        // Asks for confirmation first; the negative button does nothing, and only the positive
        // button sends the request.
        new AlertDialog(mActivity).builder().setMsg("您要取消收藏该机构吗？")
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // organId becomes a string by concatenation; followId is sent empty and followFlag
                // as "0".
                String organId = mLists.get(info).organId + "";
                String followId = "";
                String shopId = mLists.get(info).shopId;
                mPresenter.getCollectCancel(organId, followId, shopId, "0");
            }
        }).show();

    }

}
