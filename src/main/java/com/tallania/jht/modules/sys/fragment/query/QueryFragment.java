/*
 * Shows the user's held products as a paged, pull-to-refresh list, and lets each row start one of
 * four actions: exchange, continued ordering, cancelling a quantity, or commenting. QueryAdapter
 * reports row clicks, and the fragment turns them into presenter requests. The presenter answers
 * through the IQueryView callbacks, which update the list, open dialogs or start activities.
 * Fields such as bean, mHomeBeans, sum, mode, maxPrice and the comment strings keep each request's
 * arguments between a click and its callbacks. That way every *TokenFail callback can repeat the
 * same request once TokenUtil has obtained a new token.
 */
package com.tallania.jht.modules.sys.fragment.query;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.loading.ShopTurnDialog;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.TransferOrderDialogUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.infterface.ivew.IQueryView;
import com.tallania.jht.infterface.presenter.IQueryPresenter;
import com.tallania.jht.modules.my.activity.applyexchange.ApplyExchangeActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.my.entity.PopBean;
import com.tallania.jht.modules.query.adapter.QueryAdapter;
import com.tallania.jht.modules.query.entity.QueryBean;
import com.tallania.jht.modules.query.entity.QueryEntity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.view.SpaceItemDecoration;
import com.tallania.jht.view.dialog.BaseTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryFragment extends BaseFragment<IQueryPresenter> implements IQueryView, OnRefreshLoadMoreListener {

    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Backing list handed to QueryAdapter; onUserOrderSuccess changes it in place and notifies the
     * adapter, so the adapter is never re-created.
     */
    List<QueryBean> mList = new ArrayList<>();
    QueryAdapter mQueryAdapter = null;
    /**
     * Row of the latest continue-order or cancel action; onGoodsPriceSuccess and the
     * equity-transfer and goods-price token retries read it.
     */
    private QueryBean bean;


    /**
     * Page size sent with every getUserOrder call; page below is 1-based, reset by onRefresh and
     * advanced by onLoadMore.
     */
    private int pageD = 11;
    private int page = 1;

    ShopTurnDialog mShopTurnDialog = null;


    /**
     * Credentials read once in initView and sent with the goods-price request on click; that
     * request's token retry rereads them from PreUtils instead.
     */
    String userId = "";
    String userPhone = "";
    String authToken = "";
    /**
     * Row captured when an order is submitted; onShopSuccess and onGetShopDetailTokenFail read it.
     */
    private QueryBean mHomeBeans = null;


    /**
     * Shared by two flows: the cancel quantity from the transfer dialog and the sum from the order
     * dialog, so it holds whichever flow ran last.
     */
    int sum = 0;

    /**
     * maxPrice comes from the first GoodsPriceBean of the price response; mode holds the submitted
     * order count as a string for the shop-detail retry.
     */
    private String maxPrice = "";
    private String mode = "";
    ShoppingDialog mShoppingDialog = null;


    /**
     * Set by each onUserOrderSuccess; while it is still 0, onLoadMore ends with no more data.
     */
    private int totalPage = 0;

    @Override
    protected IQueryPresenter createPresenter() {
        return new IQueryPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_query;
    }


    /**
     * Requests whatever page currently holds, so callers set page first.
     */
    private void initApi() {
        mPresenter.getUserOrder(page, pageD);
    }

    @Override
    public void initView(View view) {
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Created here because the order and cancel click handlers show it on non-tradable days.
        mNontradableDialog = new NontradableDialog(getContext());

        userId = PreUtils.getString("userId", "");
        userPhone = PreUtils.getString("phoneStr", "");
        authToken = PreUtils.getString("authToken", "");
    }

    @Override
    public void loadData() {

        mShopTurnDialog = new ShopTurnDialog(mActivity);
        mShoppingDialog = new ShoppingDialog(mActivity);


        // The adapter wraps mList itself, which is why later updates only mutate the list.
        mQueryAdapter = new QueryAdapter(mActivity, mList);
        publicRvShow.setAdapter(mQueryAdapter);
        mQueryAdapter.bindToRecyclerView(publicRvShow);

        // Must be set before the empty view is looked up below, since getEmptyView returns this
        // layout.
        mQueryAdapter.setEmptyView(R.layout.fragment_query_empty_layout);
        publicRvShow.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(10f)));

        // Adapter paging is off; SmartRefreshLayout drives paging through onLoadMore instead.
        mQueryAdapter.setEnableLoadMore(false);


        // The empty-state button logs an event and opens MainActivity with position 1.
        tvShow = (TextView) mQueryAdapter.getEmptyView().findViewById(R.id.empty_btn);
        tvShow.setOnClickListener(v -> {
            statistics("holdKey", "去看看", "holeExchangeLook");
            startActivity(new Intent(mActivity, MainActivity.class).putExtra("position", 1));
        });
        mQueryAdapter.setOnCommentClickListener(new QueryAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(QueryBean item) {
                // A new dialog per click; the field keeps the latest so onCommentSuccess can
                // dismiss it.
                evaluationDialog = new EvaluationDialog(getContext());
                evaluationDialog.show();
                evaluationDialog.setOnCommentClickListener(new EvaluationDialog.OnCommentClickListener() {
                    @Override
                    public void onCommentSubmitClick(String content) {
                        // Stored in fields so onCommentShortTokenFail can resend the same comment
                        // after a token refresh.
                        comment = content;
                        goodsCode = item.getProdSymbol();
                        goodsName = item.getProdName();
                        mPresenter.goToComment(comment, goodsCode, goodsName);
                    }

                    @Override
                    public void onCommentCancelClick() {
                        evaluationDialog.dismiss();
                    }
                });
            }
        });
        mQueryAdapter.setOExchangeClickListener(new QueryAdapter.OnExchangeClickListener() {
            @Override
            public void onExChangeClickListener(QueryBean bean) {
                statistics("holdKey", "产品" + bean.getProdName() + "兑换点击了", "holeExchange");
                // Copies the row into a PopBean, turning frozenBalance and transferRate into
                // strings, and hands it to ApplyExchangeActivity under the extra "PopBean".
                PopBean popBean = new PopBean();
                popBean.setAveragePrice(bean.getAveragePrice());
                popBean.setBalance(bean.getBalance());
                popBean.setFrozenBalance(String.valueOf(bean.getFrozenBalance()));
                popBean.setGuidePrice(bean.getGuidePrice());
                popBean.setId(bean.getId());
                popBean.setIsLock(bean.getIsLock());
                popBean.setMemberId(bean.getMemberId());
                popBean.setOrderStatus(bean.getOrderStatus());
                popBean.setPic(bean.getPic());
                popBean.setProdSymbol(bean.getProdSymbol());
                popBean.setProdName(bean.getProdName());
                popBean.setTransferRate(String.valueOf(bean.getTransferRate()));
                popBean.setSellPrice(bean.getSellPrice());


                Intent intent = new Intent(getContext(), ApplyExchangeActivity.class);
                intent.putExtra("PopBean", popBean);
                startActivity(intent);
            }
        });
        mQueryAdapter.setOrderClickListener(new QueryAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(QueryBean bean) {
                statistics("holdKey", "这款" + bean.getProdName() + "产品继续订购点击了", "holeExchangeOrder");
                //不可交易日
                if (TimeUtils.isNontradable()) {
                    // Returning when the dialog is already up keeps a repeated click from showing
                    // it again.
                    if (mNontradableDialog.isShowing()) {
                        return;
                    }
                    mNontradableDialog.show();
                    mNontradableDialog.setTvHintText(TimeUtils.getData());
                } else {
                    // Remembered so onGoodsPriceSuccess can open the order dialog for this row
                    // once the price arrives.
                    QueryFragment.this.bean = bean;
                    mPresenter.getGoodsPriceSuccess(userPhone, authToken, userId, bean.getProdSymbol());
                }
            }
        });
        mQueryAdapter.setTransferClickListener(new QueryAdapter.OnTransferClickListener() {
            @Override
            public void onTransferClick(QueryBean bean) {
                statistics("holdKey", "产品" + bean.getProdName() + "退订点击了", "holeExchangeExchange");
                if (TimeUtils.isNontradable()) {
                    if (mNontradableDialog.isShowing()) {
                        return;
                    }
                    mNontradableDialog.show();
                    mNontradableDialog.setTvHintText(TimeUtils.getData());

                } else {
                    // A balance of zero or below stops with a toast and no dialog.
                    if (bean.getBalance() <= 0) {
                        UIUtils.showToast("当前可退订数量为 0");
                        return;
                    }
                    zrDialog(bean);
                }
            }
        });
        // First page request; page is still 1 here.
        initApi();


    }

    private TextView tvShow;

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the page becomes visible, autoRefresh fires onRefresh, which reloads from
            // page 1.
            publicRefreshLayout.autoRefresh();
        }


    }

    private TransferOrderDialogUtil transferOrderDialogUtil;

    /**
     * Builds the cancel dialog on the shared mShopTurnDialog, with the average price as guide
     * price, the sell price as max price and the balance as max quantity. On confirm it stores the
     * quantity and row, then calls getUserEquityTran. The util is kept in a field so onDestroyView
     * can destroy it.
     */
    private void zrDialog(QueryBean mQueryBean) {
        transferOrderDialogUtil = TransferOrderDialogUtil.builder(mShopTurnDialog);
        transferOrderDialogUtil.setContext(getContext())
                .setGuidePrice(mQueryBean.getAveragePrice())
                .setMaxPrice(mQueryBean.getSellPrice())
                .setMaxNum(mQueryBean.getBalance())
                .setProdName(mQueryBean.getProdName())
                .showDialog()
                .setRequstApi(new TransferOrderDialogUtil.OnRequestApiListener() {
                    @Override
                    public void onRequestApi(int sum) {
                        statistics("holdKey", "这款产品" + mQueryBean.getProdName() + "立即退订了", "holeExchangeSuccess");
                        QueryFragment.this.sum = sum;
                        // kept so a token retry resubmits the same product
                        QueryFragment.this.bean = mQueryBean;
                        mPresenter.getUserEquityTran("" + mQueryBean.getProdSymbol(), sum, "" + mQueryBean.getSellPrice(), mQueryBean.getProdName());
                    }
                });

    }


    NontradableDialog mNontradableDialog;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is advanced before the check: with totalPage 3 and page 3, page becomes 4, 4 > 3,
        // and load-more ends with no more data.
        page++;
        if (page <= totalPage) {
            mPresenter.getUserOrder(page, pageD);
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 1 makes onUserOrderSuccess clear the list before filling it; the host
        // HoldActivity is also asked to refresh with false.
        page = 1;
        initApi();
        if (getActivity() != null) {
            ((HoldActivity) getActivity()).refreshQYData(false);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onUserEquityTranSuccess(UserEqBean bean) {
        //刷新
        publicRefreshLayout.autoRefresh();
        if (bean == null) {
            return;
        }

        trasformSuccessPopDialog();
    }

    BaseTipDialog trasformSuccessPopDialog;

    /**
     * The dialog is created once and reused; hiding the title and applying 25dp padding run on
     * every show.
     */
    private void trasformSuccessPopDialog() {
        if (trasformSuccessPopDialog == null) {
            trasformSuccessPopDialog = new BaseTipDialog(mActivity);
            trasformSuccessPopDialog.setContent("",
                    "退订成功，您支付的课程购买费用将于\n" +
                            "T+1日到账",
                    "知道了");
        }

        trasformSuccessPopDialog.tv_title.setVisibility(View.GONE);
        int verticalPadding = DensityUtil.dip2px(mActivity, 25f);
        int paddingside = DensityUtil.dip2px(mActivity, 25f);
        trasformSuccessPopDialog.tv_content.setPadding(paddingside, verticalPadding, paddingside, verticalPadding);


        trasformSuccessPopDialog.showDialog2();

    }

    @Override
    public void onUserOrderSuccess(QueryEntity queryEntity) {
        // Both indicators are finished because the response may answer either a refresh or a
        // load-more.
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
        totalPage = queryEntity.getTotalPage();


        // Later pages append only non-empty data. Page 1 clears and always notifies, so an empty
        // first page shows the empty view. Example: page 1 returning 0 items leaves mList empty
        // and notifies.
        if (page > 1) {
            if (queryEntity.getData() != null && queryEntity.getData().size() > 0) {
                mList.addAll(queryEntity.getData());
                mQueryAdapter.notifyDataSetChanged();
            }
        } else if (page == 1) {
            mList.clear();
            if (queryEntity.getData() != null && queryEntity.getData().size() > 0) {
                mList.addAll(queryEntity.getData());
            }
            mQueryAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onGoodsPriceSuccess(List<GoodsPriceBean> goodsPriceBeans) {
        // Takes the max price from the first entry, then opens the order dialog for the row stored
        // by the order click.
        maxPrice = goodsPriceBeans.get(0).getMaxPrice();
        showDialog(bean);
    }

    /**
     * On submit it stores the row, sum and count in fields so onGetShopDetailTokenFail can repeat
     * the call. maxPrice is parsed with Double.valueOf, which throws NumberFormatException for
     * non-numeric text, and the result is passed through StrUtils.isDouble.
     */
    private void showDialog(QueryBean mHomeBean) {

        OrderDialogUtil.builder(mShoppingDialog)
                .setMaxPrice(maxPrice)
                .setZdPrice(mHomeBean.getGuidePrice())
                .setProdName(mHomeBean.getProdName())
                .ShouDialog()
                .setSubmitOrder(new OrderDialogUtil.SubmitOrder() {
            @Override
            public void submit(int count, int sum) {
                statistics("holdKey", "这款产品" + mHomeBean.getProdName() + "提交订单了", "hodeContinueSuccess");
                mHomeBeans = mHomeBean;
                QueryFragment.this.sum = sum;
                mode = "" + count;
                mPresenter.getShopDetail(mHomeBeans.getProdSymbol(),
                        mHomeBeans.getProdName(),
                        "" + count,
                        "" + QueryFragment.this.sum,
                        StrUtils.isDouble(Double.valueOf(maxPrice)));

            }
        });

    }


    @Override
    public void onShopSuccess(ShopDetailBean bean) {
        // The list is refreshed, then PayGoOnActivity opens with the row details, sum, order id,
        // trade number and max price.
        publicRefreshLayout.autoRefresh();
        Intent is = new Intent(mActivity, PayGoOnActivity.class);
        is.putExtra("homeBean", mHomeBeans.getInfoDetail());
        is.putExtra("sum", String.valueOf(sum));
        is.putExtra("orderId", bean.getOrderId());
        is.putExtra("orderTradeNumber", bean.getOrderTradeNumber());
        is.putExtra("maxPrice", maxPrice);

        startActivity(is);
    }

    @Override
    public void onGetUserEquityTranTokenFail() {
        // Repeats the cancel request with the row and quantity stored when the transfer dialog was
        // confirmed.
        TokenUtil.startRequestToken(getActivity(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserEquityTran("" + bean.getProdSymbol(), sum, "" + bean.getSellPrice(), bean.getProdName());
            }
        });
    }


    @Override
    public void onGetUserOrderTokenFail() {
        // Retries the same page that failed, since page has not changed.
        TokenUtil.startRequestToken(getActivity(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserOrder(page, pageD);
            }
        });
    }

    @Override
    public void onGetGoodsPriceSuccessTokenFail() {
        TokenUtil.startRequestToken(getActivity(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Rereads the credentials so the request uses the token TokenUtil just stored.
                mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""),
                        PreUtils.getString("userId", ""), bean.getProdSymbol());
            }
        });
    }


    @Override
    public void onGetShopDetailTokenFail() {
        TokenUtil.startRequestToken(getActivity(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Uses mode saved at submit time because the dialog's count is no longer at hand.
                mPresenter.getShopDetail(mHomeBeans.getProdSymbol(),
                        mHomeBeans.getProdName(),
                        mode,
                        "" + sum,
                        StrUtils.isDouble(Double.valueOf(maxPrice)));
            }
        });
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
        // A long-token failure sends the user to login instead of retrying.
        TokenUtil.startLogin(getActivity());
    }

    @Override
    public void onShortToken() {

    }


    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
        // Stopping both indicators keeps a failed request from leaving a spinner running.
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
    }


    private EvaluationDialog evaluationDialog;
    private String comment, goodsCode, goodsName;

    @Override
    public void onCommentSuccess() {
        UIUtils.showToast("评论成功");
        evaluationDialog.dismiss();
    }

    @Override
    public void onCommentFail(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void onCommentShortTokenFail() {
        TokenUtil.startRequestToken(getContext(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.goToComment(comment, goodsCode, goodsName);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are dismissed and dropped so they do not outlive the view; the transfer util is
        // destroyed.
        if (mNontradableDialog != null) {
            mNontradableDialog.dismiss();
            mNontradableDialog = null;
        }
        if (evaluationDialog != null) {
            evaluationDialog.dismiss();
            evaluationDialog = null;
        }
        if (transferOrderDialogUtil != null) {
            transferOrderDialogUtil.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so MobclickAgent measures time on this page.
        MobclickAgent.onPageStart("QueryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QueryFragment");
    }

    /**
     * Sends one MobclickAgent event under positionId, with a single key-value pair as its
     * attribute map.
     */
    private void statistics(String key, String value, String positionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(getContext(), positionId, map);
    }
}
