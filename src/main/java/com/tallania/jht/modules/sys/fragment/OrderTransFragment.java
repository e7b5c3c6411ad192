/*
 * Shows a paged list of transfer order records in a pull-to-refresh list, fetched through the
 * presenter and appended as each page arrives. A visibility report triggers an automatic refresh;
 * onRefresh resets page to 1, clears the list and requests page 1, while onLoadMore requests the
 * current page unless it has passed totalPage. onOrderQuerySuccess stores the server's totalPage,
 * appends the page's orders to the shared mList the adapter wraps, and advances page, so page
 * holds the next page to request. Success and error paths both stop the refresh and load-more
 * spinners.
 */
package com.tallania.jht.modules.sys.fragment;

import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.IOrderQueryView;
import com.tallania.jht.infterface.presenter.IOrderQueryPresenter;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.query.adapter.QueryTrAdapter;
import com.tallania.jht.modules.query.entity.QueryOrderBean;
import com.tallania.jht.modules.query.entity.QueryOrderEntity;
import com.tallania.jht.modules.query.entity.TotalQueryBean;

import java.util.ArrayList;
import java.util.List;

public class OrderTransFragment extends BaseFragment<IOrderQueryPresenter> implements IOrderQueryView, OnRefreshLoadMoreListener {
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;


    /**
     * Page count from the last successful response; it starts at 0, so a load-more before any
     * response finds page 1 > 0 and only shows the no-more toast.
     */
    private int totalPage;
    /**
     * Backing list handed to the adapter in initData; it is changed in place, cleared on refresh
     * and appended on success, and the adapter is notified rather than replaced.
     */
    List<QueryOrderBean> mList = new ArrayList<>();
    BaseQuickAdapter mQueryOrderAdapter = null;
    String fkUserId = "";
    /**
     * Holds the total element count from the latest successful response.
     */
    private int pageIn = 0;
    private int pageD = 10;
    /**
     * Next page number to request, starting at 1; reset to 1 on refresh and incremented after each
     * page is appended.
     */
    private int page = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_query;
    }

    @Override
    protected IOrderQueryPresenter createPresenter() {
        return new IOrderQueryPresenter(this);
    }

    @Override
    protected void loadData() {

    }
    @Override
     protected void userVisibleHint(boolean isVisibleToUser) {
        // Relies on initData having registered this fragment as the refresh listener: autoRefresh
        // then leads to onRefresh, so the list reloads from page 1 each time visibility is
        // reported.
        if (isVisibleToUser) {
            publicRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData() {
        // The id is stored here, but the requests below read it from preferences again on each
        // call.
        fkUserId = PreUtils.getString("userId", "");
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        mQueryOrderAdapter = new QueryTrAdapter(getContext(), mList);
        publicRvShow.setAdapter(mQueryOrderAdapter);
        // The adapter's own load-more is switched off; paging is driven by the refresh layout's
        // load-more callback instead.
        mQueryOrderAdapter.setEnableLoadMore(false);
        mQueryOrderAdapter.bindToRecyclerView(publicRvShow);
        // The empty layout appears whenever mList has no items after a notify, for example after a
        // refresh that returns no orders.
        mQueryOrderAdapter.setEmptyView(R.layout.page_shop_no_empty, publicRvShow);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and three pages already appended, page is 4, so 4 > 3 only
        // finishes the spinner and shows the toast without a request.
        if (page > totalPage) {
            refreshLayout.finishLoadMore();
            UIUtils.showToast("暂无更多数据");
        } else {
            // Apart from the user id, the arguments are fixed at 0 and an empty string; only page
            // changes between calls.
            mPresenter.getTransferQuerySuccess(PreUtils.getString("userId", ""), 0, "", page);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Clearing before the request means the next success appends page 1 to an empty list
        // rather than to stale rows.
        mList.clear();
        mPresenter.getTransferQuerySuccess(PreUtils.getString("userId", ""), 0, "", page);

        // 刷新顶部余额
        if (getActivity()!=null){
            ((HoldActivity)getActivity()).refreshQYData(false);
        }

    }

    @Override
    public void onOrderQuerySuccess(QueryOrderEntity entity) {
        // Both spinners stop first, so neither keeps running on any outcome below, including the
        // early return and the toasts.
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        if (entity != null) {
            // returnCode arrives as a string; a null or non-numeric value makes parseInt throw
            // NumberFormatException out of this callback.
            if (Integer.parseInt(entity.getReturnCode()) == 0) {
                // Updated on every successful response, so later onLoadMore checks use the
                // server's latest count.
                totalPage = entity.getTotalPage();
                TotalQueryBean object = entity.getObject();
                // A null object leaves the list and page unchanged and shows no message.
                if (object != null) {
                    // Nothing to show and nothing loaded: returning here leaves page unchanged and
                    // shows the cleared list so the empty view is visible.
                    if (ListUtils.isEmpty(mList) && ListUtils.isEmpty(object.getWesOrderDtos())) {
                        mQueryOrderAdapter.notifyDataSetChanged();
                        return;
                    }
                    pageIn = object.getTotalElement();
                    mList.addAll(object.getWesOrderDtos());
                    // Example: after a refresh page is 1; a response with 10 orders fills mList
                    // with 10 and sets page to 2, the number the next load-more requests.
                    page++;
                    mQueryOrderAdapter.notifyDataSetChanged();
                    mQueryOrderAdapter.loadMoreComplete();
                }

            } else {
                // A non-zero return code shows the web_fail string and leaves the list and page
                // unchanged.
                UIUtils.showToast(UIUtils.getString(R.string.web_fail));
            }

        } else {
            // A null entity shows the json_error string instead.
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }
    }

    /**
     * Refresh and load-more spinners are finished on error.
     */
    @Override
    public void onError(String error) {
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        // Chooses by message text: an error containing the connect-failure phrase gets its own
        // toast, and any other message, including null, gets a second, general one.
        if (error != null && error.contains("Failed to connect to")) {
            UIUtils.showToast("请检查服务器是否开启！");
        } else {
            UIUtils.showToast("网络加载失败！");
        }


    }


}
