/*
 * Shows the user's order list as a paged, pull-to-refresh list, fetching pages through the
 * presenter and merging each response into one list shared with the adapter. Pull-to-refresh
 * resets to page 1 and also asks the host HoldActivity to refresh. Load-more moves to the next
 * page, but only while that page is within the total page count from the last response. The empty
 * view's button opens MainActivity, and an exchange click copies the item into a PopBean for
 * ApplyExchangeActivity. Umeng events record clicks and page start and end.
 */
package com.tallania.jht.modules.my.courseprice;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.MyBaseFragment;
import com.tallania.jht.common.loading.ShopTurnDialog;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TransferOrderDialogUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.my.activity.applyexchange.ApplyExchangeActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.entity.PopBean;
import com.tallania.jht.modules.query.adapter.QueryAdapter;
import com.tallania.jht.modules.query.entity.QueryBean;
import com.tallania.jht.modules.query.entity.QueryEntity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoursePriceFragment extends MyBaseFragment<CoursePriceFragmentContract.Present>
        implements CoursePriceFragmentContract.View , OnRefreshLoadMoreListener {

    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Backing list handed to QueryAdapter; userOrderSuccess changes this same instance in place
     * and then notifies, so it must never be reassigned.
     */
    List<QueryBean> mList = new ArrayList<>();
    QueryAdapter mQueryAdapter = null;

    /**
     * pageD is sent as pageSize on every request; page is the 1-based page most recently
     * requested.
     */
    private int pageD = 11;
    private int page = 1;
    String userId = "";
    String userPhone = "";
    String authToken = "";
    private QueryBean mHomeBeans = null;
    /**
     * Holds the position last passed back by either dialog callback.
     */
    int s = 0;
    ShopTurnDialog mShopTurnDialog = null;
    private String maxPrice = "";
    private String goodsCode;
    private String goodsName;
    private String mode = "";
    private String comment;
    ShoppingDialog mShoppingDialog = null;
    private QueryBean bean;
    private TextView tvShow;
    @Override
    protected CoursePriceFragmentContract.Present createPresenter() {
        return new CoursePriceFragmentContract.Present(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_query;
    }

    /**
     * Stays 0 until the first successful response, so a load-more before then turns page 1 into 2,
     * finds 2 > 0 and only shows the toast.
     */
    private int totalPage = 0;

    private void initApi() {
        // Requests whatever page currently holds, so callers set page first.
        mPresenter.getUserOrder(page, pageD);
    }

    @Override
    public void initView(View view) {
        // Credentials read from PreUtils fall back to empty strings when nothing is stored.
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        mNontradableDialog = new NontradableDialog(getContext());
        userId = PreUtils.getString("userId", "");
        userPhone = PreUtils.getString("phoneStr", "");
        authToken = PreUtils.getString("authToken", "");
    }

    @Override
    public void loadData() {
        // The adapter and its empty view must be set up before the empty button is looked up
        // below, and initApi runs last so the first response has an adapter to notify.
        mShopTurnDialog =new ShopTurnDialog(mActivity);
        mShoppingDialog=new ShoppingDialog(mActivity);
        mQueryAdapter = new QueryAdapter(mActivity, mList);
        publicRvShow.setAdapter(mQueryAdapter);
        mQueryAdapter.bindToRecyclerView(publicRvShow);
        mQueryAdapter.setEmptyView(R.layout.fragment_query_empty_layout);
        publicRvShow.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(10.0F)));
        // The adapter's own load-more is turned off, so paging comes only from the refresh
        // layout's onLoadMore.
        mQueryAdapter.setEnableLoadMore(false);
        tvShow=(TextView) mQueryAdapter.getEmptyView().findViewById(R.id.empty_btn);
        tvShow.setOnClickListener(v -> {
            statistics("holdKey", "去看看", "holeExchangeLook");
            // Opens MainActivity with the extra "position" set to 1.
            startActivity(new Intent(mActivity, MainActivity.class).putExtra("position", 1));
        });
        mQueryAdapter.setOExchangeClickListener(new QueryAdapter.OnExchangeClickListener() {
            @Override
            public void onExChangeClickListener(QueryBean bean) {
                statistics("holdKey", "产品" + bean.getProdName() + "兑换点击了", "holeExchange");
                // Copies the clicked item field by field, turning frozenBalance and transferRate
                // into Strings, and passes it under the "PopBean" extra.
                PopBean bean1 = new PopBean();
                bean1.setAveragePrice(bean.getAveragePrice());
                bean1.setBalance(bean.getBalance());
                bean1.setFrozenBalance(String.valueOf(bean.getFrozenBalance()));
                bean1.setGuidePrice(bean.getGuidePrice());
                bean1.setId(bean.getId());
                bean1.setIsLock(bean.getIsLock());
                bean1.setMemberId(bean.getMemberId());
                bean1.setOrderStatus(bean.getOrderStatus());
                bean1.setPic(bean.getPic());
                bean1.setProdSymbol(bean.getProdSymbol());
                bean1.setProdName(bean.getProdName());
                bean1.setTransferRate(String.valueOf(bean.getTransferRate()));
                bean1.setSellPrice(bean.getSellPrice());
                Intent intent = new Intent(getContext(), ApplyExchangeActivity.class);
                intent.putExtra("PopBean", bean1);
                startActivity(intent);
            }
        });
        initApi();

    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, autoRefresh triggers onRefresh, which reloads
        // page 1.
        if (isVisibleToUser) {
            publicRefreshLayout.autoRefresh();
        }
    }

    private TransferOrderDialogUtil transferOrderDialogUtil;
    NontradableDialog mNontradableDialog;

    private void zrDialog(QueryBean mQueryBean) {
        // Kept in a field so onDestroyView can destroy it. The dialog uses the average price as
        // guide price, the sell price as max price and the balance as max quantity.
        transferOrderDialogUtil = TransferOrderDialogUtil.builder(mShopTurnDialog);
        transferOrderDialogUtil.setContext(getContext()).setGuidePrice(mQueryBean.getAveragePrice())
                .setMaxPrice(mQueryBean.getSellPrice()).setMaxNum(mQueryBean.getBalance())
                .setProdName(mQueryBean.getProdName()).showDialog().setRequstApi(new TransferOrderDialogUtil.OnRequestApiListener() {
            @Override
            public void onRequestApi(int position) {
                statistics("holdKey", "这款产品" + mQueryBean.getProdName() + "立即退订了", "holeExchangeSuccess");
                // The callback only logs an event and stores the returned position in s.
                s = position;
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before the check: with totalPage 3 and page 3, page becomes 4, so
        // no request is made and load-more is finished right away.
        page++;
        if (page <= totalPage) {
            mPresenter.getUserOrder(page, pageD);
        } else {
            UIUtils.showToast("没有更多数据了");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes userOrderSuccess replace the list instead of appending.
        page = 1;
        initApi();
        // The cast requires this fragment to be hosted by HoldActivity; any other activity throws
        // ClassCastException.
        if (getActivity() != null) {
            ((HoldActivity) getActivity()).refreshQYData(false);
        }

    }

    private void showDialog(QueryBean mHomeBean) {

        // Uses the maxPrice field, which stays empty unless set elsewhere, and the item's guide
        // price.
        OrderDialogUtil.builder(mShoppingDialog).setMaxPrice(maxPrice).setZdPrice(mHomeBean.getGuidePrice())
                .setProdName(mHomeBean.getProdName()).ShouDialog().setSubmitOrder(new OrderDialogUtil.SubmitOrder() {
            @Override
            public void submit(int type, int position) {
                statistics("holdKey", "这款产品" + mHomeBean.getProdName() + "提交订单了", "hodeContinueSuccess");
                mHomeBeans = mHomeBean;
                s = position;
            }
        });
    }

    @Override
    public void userOrderSuccess(QueryEntity entity) {
        // The same callback serves both refresh and load-more, so both indicators are finished.
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
        totalPage = entity.getTotalPage();
        // Later pages append only when the page has data. Page 1 clears the list and always
        // notifies, so an empty result shows the empty view.
        if (page > 1) {
            if (entity.getData() != null && entity.getData().size() > 0) {
                mList.addAll(entity.getData());
                mQueryAdapter.notifyDataSetChanged();
            }
        } else if (page == 1) {
            mList.clear();
            if (entity.getData() != null && entity.getData().size() > 0) {
                mList.addAll(entity.getData());

            }
            mQueryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLongToken(int status) {

    }

    @Override
    public void showLoading() {
        // Delegates to load() and hide() from the base fragment.
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void ToastErrorMessage(String message) {
        ToastUtil.toastShort(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog created in initView and drops the reference when the view is torn
        // down.
        if (mNontradableDialog != null) {
            mNontradableDialog.dismiss();
            mNontradableDialog = null;
        }
        if(transferOrderDialogUtil!=null){
            transferOrderDialogUtil.destroy();
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so the analytics session pairs up.
        MobclickAgent.onPageStart("QueryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QueryFragment");
    }

    /**
     * Sends an event with one key-value attribute built from the arguments.
     */
    private void statistics(String key, String value, String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(getContext(), eventId, map);

    }

}
