/*
 * Lists the courses the user follows, a page at a time, fed by ICollectionPresenter. A refresh or
 * load-more calls getCollectionSuccess with the page number, and getCollectionData either replaces
 * the rows (page 1) or appends to them. page, totalPage and selected are shared between a request
 * and its reply, so each reply is read against the values current when it arrives. A short-token
 * failure runs TokenUtil's refresh and then repeats the same request; a long-token failure sends
 * the user to login.
 */
package com.tallania.jht.modules.my.activity.mycollection.course;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jttj.texts.jt_tool.AlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.ShopDetailActivityNew;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.sys.adapter.CollectionAdapter;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The course tab of "my collection": the courses the user follows, with pull-to-refresh, paging
 * and unfollow, reloaded each time the tab appears or resumes like the organisation tab.
 */
public class CollectionFragment extends BaseFragment<ICollectionPresenter> implements ICollectionView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout usualSr;
    /**
     * The same list object is given to the adapter, so rows change only by mutating this list and
     * then calling notifyDataSetChanged.
     */
    private List<HomeBean> mLists;
    private CollectionAdapter collectionAdapter;
    /**
     * Pages count from 1. The number is raised before a load-more request and lowered again by
     * onErrorMsg if that request fails.
     */
    private int page = 1;
    /**
     * Stays 0 until the first reply. A load-more before that reply turns page 1 into 2, and since
     * 2 > 0 nothing is requested.
     */
    private int totalPage;
    /**
     * Row waiting for the unfollow reply.
     */
    private int selected;

    @Override
    protected void loadData() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.usual_recycle_layout;
    }

    @Override
    protected ICollectionPresenter createPresenter() {
        return new ICollectionPresenter(this);
    }

    @Override
    public void initView(View view) {
        mLists = new ArrayList<>();
        usualSr = (SmartRefreshLayout) view.findViewById(R.id.usual_sr);
        RecyclerView usualRv = (RecyclerView) view.findViewById(R.id.usual_rv);
        usualSr.setOnRefreshLoadMoreListener(this);
        usualRv.setLayoutManager(new LinearLayoutManager(mActivity));
        collectionAdapter = new CollectionAdapter(mActivity, R.layout.item_course_collect, mLists);
        collectionAdapter.bindToRecyclerView(usualRv);
        collectionAdapter.setEmptyView(R.layout.page_shop_no_empty);
        collectionAdapter.setShopClickListener(new CollectionAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(HomeBean bean) {
            }

            @Override
            public void onDeleteClick(final HomeBean bean, int pos) {
                // The position is saved before the dialog opens, because both the success reply
                // and the token retry read the row through selected.
                selected = pos;
                new AlertDialog(mActivity).builder().setMsg("您要取消收藏该课程吗？")
                        .setNegativeButton("再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "0" cancels the follow.
                        mPresenter.getCollectCancel(bean.getProNum(), "0");
                    }
                }).show();
            }

            @Override
            public void onItemClick(HomeBean bean) {
                // Opens the detail screen with the whole HomeBean as the extra "homeBean".
                startActivity(new Intent(mActivity, ShopDetailActivityNew.class).putExtra("homeBean", bean));
            }
        });
    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        // A refresh always restarts from page 1, so coming back to the tab discards any pages
        // loaded beyond the first.
        if (isVisibleToUser) {
            usualSr.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        usualSr.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getCollectionSuccess(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, with totalPage 3 and page 3, page becomes 4, no request is sent and the
        // footer closes; page stays at 4 until a refresh sets it back to 1.
        page++;
        if (page > totalPage) {
            refreshLayout.finishLoadMore();
            UIUtils.showToast("没有更多数据了");
        } else {
            mPresenter.getCollectionSuccess(page);
        }
    }

    @Override
    public void getCollectionData(HomeEntity homeEntity) {
        // Both indicators are closed because a reply does not say whether a refresh or a load-more
        // asked for it.
        usualSr.finishRefresh();
        usualSr.finishLoadMore();
        totalPage = homeEntity.getTotalPage();
        // Page 1 replaces the rows and any later page appends to them; a refresh arriving during a
        // load-more sees page 1 and clears the list.
        if (page == 1) {
            mLists.clear();
        }
        mLists.addAll(homeEntity.getData());
        collectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCollectionListTokenFail() {
        TokenUtil.startRequestToken(mActivity, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // After the token refresh, the same page is asked for again, so the paging
                // position is kept.
                mPresenter.getCollectionSuccess(page);
            }
        });
    }

    @Override
    public void onCancelCollectionSuccess(String result) {
        // Removes the row by the index recorded at the delete click, which assumes the list has
        // not been refreshed since then.
        mLists.remove(selected);
        collectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelCollectionTokenFail() {
        TokenUtil.startRequestToken(mActivity, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // The retry reads the course from the list at selected rather than from the
                // clicked bean, so it needs the same unchanged list.
                mPresenter.getCollectCancel(mLists.get(selected).getProNum(), "0");
            }
        });
    }

    // The rows have no order button (CollectionAdapter never calls onShopClick), so this screen
    // never sends the price and order requests that the callbacks below answer.

    @Override
    public void onSubmitOrderSuccess(List<GoodsPriceBean> goodsPriceBean) {
    }

    @Override
    public void onSubmitOrderFail(String msg) {
        // Shows the server's message, although this screen sends no order request.
        UIUtils.showToast(msg);
    }

    @Override
    public void onSubmitOrderTokenFail() {
    }

    @Override
    public void onLongTokenFail() {
        // A long-token failure cannot be refreshed, so the user is sent to the login screen.
        TokenUtil.startLogin(mActivity);
    }

    @Override
    public void onShopSuccess2(ShopDetailBean shopDetail) {
    }

    @Override
    public void onShopToken() {
    }

    @Override
    public void onShopError(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        // BaseFragment's load and hide show and remove the presenter's loading indicator.
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void onErrorMsg(String message) {
        usualSr.finishRefresh();
        // The state is checked before finishLoadMore, which would end the Loading state. For
        // example, a failed load of page 3 sets page back to 2, so the next load-more asks for
        // page 3 again.
        if (usualSr.getState() == RefreshState.Loading) {
            page--;
        }
        usualSr.finishLoadMore();
        UIUtils.showToast(message);
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(mActivity);
    }

    @Override
    public void onShortToken() {
    }
}
