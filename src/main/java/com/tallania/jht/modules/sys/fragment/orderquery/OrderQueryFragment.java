/*
 * Lists a user's orders in a pull-to-refresh, page-by-page list and lets the user pay a pending
 * order with Alipay or WeChat. Refresh and load-more each ask the presenter for one page, with
 * queryYtpe choosing the holdings or transfer query. onOrderQuerySuccess appends each page to the
 * shared mList. Tapping a pending item stores it in payBean and opens OrderQueryDialog; the chosen
 * button sets payType and calls OrderBuyPay. The reply arrives in getPayResult, which either runs
 * the Alipay SDK on a worker thread and posts the result to mHandler, or sends a WeChat request
 * whose outcome onResume reads through the b_code flag.
 */
package com.tallania.jht.modules.sys.fragment.orderquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.CoursePaySuccessActivity;
import com.tallania.jht.modules.home.activity.PayFailedActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.query.adapter.QueryOrderAdapter;
import com.tallania.jht.modules.query.entity.QueryOrderBean;
import com.tallania.jht.modules.query.entity.QueryOrderEntity;
import com.tallania.jht.modules.query.entity.TotalQueryBean;
import com.tallania.jht.modules.sys.entity.PayBean;
import com.tallania.jht.modules.sys.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderQueryFragment extends BaseFragment<INewOrderQueryPresenter> implements INewOrderQueryView, OnRefreshLoadMoreListener {

    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Created on each pending-item tap; the payment result paths dismiss it, so it must exist once
     * a payment is under way.
     */
    private OrderQueryDialog mDialog;//订单显示

    /**
     * This status filter is sent with every list query; initView reads it from the arguments, and
     * it stays 0 when the arguments are absent.
     */
    private int orderStatus = 0;
    /**
     * -1 means no WeChat payment is pending; wxPay sets it to 1 so that the next onResume checks
     * the result once and resets it.
     */
    private int b_code = -1;

    List<QueryOrderBean> mList = new ArrayList<>();
    BaseQuickAdapter mQueryOrderAdapter = null;
    /**
     * Filled from preferences in initData; it must hold a decimal integer, or Integer.parseInt
     * throws NumberFormatException on the next query.
     */
    String fkUserId = "";
    private int pageIn = 0;
    private int pageD = 10;
    /**
     * A 1-based page number sent to the server; onRefresh resets it to 1 and onLoadMore advances
     * it.
     */
    private int page = 1;
    /**
     * The item being paid; its trade number, total and id feed OrderBuyPay, and the success screen
     * receives its trade number.
     */
    private QueryOrderBean payBean;

    private int payType = 1;//支付方式   1：支付宝   2：微信

    IWXAPI msgApi;
    PayReq req;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_query;
    }

    @Override
    protected INewOrderQueryPresenter createPresenter() {
        return new INewOrderQueryPresenter(this);
    }

    @Override
    protected void loadData() {
        // loadData only reads the arguments and prepares the WeChat API; the list is filled when
        // the fragment becomes visible.
        initView();
    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // autoRefresh leads to onRefresh, so each time the fragment becomes visible the list
            // reloads from page 1.
            publicRefreshLayout.autoRefresh();
        }
    }

    public void initView() {
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("orderStatus");
        }
        //注册微信支付
        msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        // A single request object is reused by every wxPay call, which overwrites all its fields.
        req = new PayReq();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {
        super.initData();
        fkUserId = PreUtils.getString("userId", "");

        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        mQueryOrderAdapter = new QueryOrderAdapter(getContext(), mList);
        publicRvShow.setAdapter(mQueryOrderAdapter);
        publicRvShow.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(10)));

        // The adapter's own load-more is off because paging is driven by the refresh layout
        // listener set above.
        mQueryOrderAdapter.setEnableLoadMore(false);
        mQueryOrderAdapter.bindToRecyclerView(publicRvShow);
        // The empty view appears when mList stays empty after a refresh, because
        // onOrderQuerySuccess notifies the adapter even for an empty first page.
        mQueryOrderAdapter.setEmptyView(R.layout.page_shop_no_empty);

        ((QueryOrderAdapter) mQueryOrderAdapter).setOnWaitPayClickListener(new QueryOrderAdapter.OnWaitPayClickListener() {
            @Override
            public void onWaitPayClick(final QueryOrderBean item) {

                PreUtils.putString("from", "hold");

                // The item is kept in a field because the payment, the token retry and the result
                // handlers run later, and all of them read it.
                payBean = item;
                mDialog = new OrderQueryDialog(getContext());
                mDialog.show();

                mDialog.setClickListener(new OrderQueryDialog.OnItemClickListener() {
                    @Override
                    public void onItemOneClick() {
                        statistics("holdBuyKey", "产品" + item.getGoodsName() + "微信点击了", "orderTheOrderWechat");
                        // Button one is WeChat (2) and button two is Alipay (1); getPayResult
                        // later reads payType to pick the SDK, so it is set before paymentMethod.
                        payType = 2;
                        paymentMethod();
                    }

                    @Override
                    public void onItemTwoClick() {
                        statistics("holdBuyKey", "产品" + item.getGoodsName() + "支付宝点击了", "orderTheOrderApliy");
                        payType = 1;
                        paymentMethod();
                    }

                    @Override
                    public void onItemThreeClick() {
                        statistics("holdBuyKey", "产品" + item.getGoodsName() + "取消点击了", "orderTheOrderCancle");
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 支付
     */
    private void paymentMethod() {
        // Also serves as the retry after a token refresh, so it resends the last payBean with the
        // last payType; the order id becomes a String by concatenation.
        mPresenter.OrderBuyPay(payBean.getOrderTradeNumber(), payType, payBean.getOrderTotalMoney(), payBean.getPkOrderId() + "");
    }

    /**
     * The last page reply with return code 0; onLoadMore reads its total page count and makes no
     * request until one has arrived.
     */
    private QueryOrderEntity mQueryOrderEntity;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mQueryOrderEntity == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // For example, with 3 total pages and page at 3, page becomes 4, which is past the end, so
        // no request is made and the footer shows no more data.
        page++;
        if (page > mQueryOrderEntity.getTotalPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Only queryYtpe values 0 and 1 send a request.
            if (queryYtpe == 0) {

                mPresenter.getOrderQuerySuccess(Integer.parseInt(fkUserId), orderStatus, "", page);
            } else if (queryYtpe == 1) {
                mPresenter.getTransferQuerySuccess(Integer.parseInt(fkUserId), orderStatus, "", page);
            }
        }
    }

    int queryYtpe = 0; //状态 0：查询持仓权益  1：查询转让权益

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a network, the spinner is stopped and the current list is kept.
        if (!NetWorkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            return;
        }
        // Assumes the host is HoldActivity; under any other activity, the cast throws
        // ClassCastException.
        if (getActivity() != null)
            ((HoldActivity) getActivity()).refreshQYData(false);
        // The list is cleared before the reply arrives, so the new first page starts at index 0.
        mList.clear();
        page = 1;
        if (queryYtpe == 0) {
            mPresenter.getOrderQuerySuccess(Integer.parseInt(fkUserId), orderStatus, "", page);
        } else if (queryYtpe == 1) {
            mPresenter.getTransferQuerySuccess(Integer.parseInt(fkUserId), orderStatus, "", page);
        }
    }

    @Override
    public void onOrderQuerySuccess(QueryOrderEntity mQueryOrderEntity) {
        // Both spinners are stopped whichever request this reply answers.
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();

        if (mQueryOrderEntity != null) {
            // The return code arrives as a String; a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(mQueryOrderEntity.getReturnCode()) == 0) {
                this.mQueryOrderEntity = mQueryOrderEntity;
                TotalQueryBean object = mQueryOrderEntity.getObject();
                if (object != null) {

                    // An empty first page shows the cleared list so the empty view is visible.
                    if (ListUtils.isEmpty(mList) && ListUtils.isEmpty(object.getWesOrderDtos())) {
                        mQueryOrderAdapter.notifyDataSetChanged();
                        return;
                    }
                    pageIn = object.getTotalElement();
                    // Each page is appended, so load-more grows the list, and a refresh relies on
                    // the earlier clear.
                    mList.addAll(object.getWesOrderDtos());
                    mQueryOrderAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.showToast(UIUtils.getString(R.string.web_fail));
            }
        } else {
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }
    }

    @Override
    public void onError(String message) {
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        // The message may be null, so it is checked before contains.
        if (message != null && message.contains("Failed to connect to")) {
            UIUtils.showToast("请检查服务器是否开启！");
        } else {
            UIUtils.showToast("网络加载失败！");
        }
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void onLongToken() {
        // On return code 502 the login screen is opened and the payment is not retried.
        TokenUtil.startLogin(getContext());
    }

    @Override
    public void onShortToken() {
        // On return code 501 the token is renewed, and after success paymentMethod resends the
        // same order with the same payType.
        TokenUtil.startRequestToken(getContext(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                paymentMethod();
            }
        });
    }

    @Override
    public void getPayResult(PayBean payBean) {
        // payType 1 goes to Alipay; any other value, which the dialog only sets to 2, goes to
        // WeChat.
        if (payType == 1) {
            aliPay(payBean); //支付宝支付
        } else {
            wxPay(payBean); // 微信支付
        }
    }

    @Override
    public void showLoading() {
        load();
    }


    private static final int SDK_PAY_FLAG = 10086;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = map.get("resultStatus");
                    String memo = map.get("memo");
                    // The dialog is dismissed first, whatever the result code.
                    mDialog.dismiss();
                    // Only 9000 counts as success: it reloads the list, opens the success screen
                    // with the trade number and returns. Every other code shows its own toast and
                    // falls through to the failure screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIUtils.showToast("支付成功");
                        publicRefreshLayout.autoRefresh();
                        Intent intent = new Intent(getContext(), CoursePaySuccessActivity.class);
                        intent.putExtra("orderNo", payBean.getOrderTradeNumber());
                        startActivity(intent);
                        return;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        UIUtils.showToast("正在处理中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        UIUtils.showToast("订单支付失败。(" + memo + ")");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        UIUtils.showToast("请勿重复请求");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        UIUtils.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        UIUtils.showToast("网络连接出错");
                    } else {
                        UIUtils.showToast("未知结果");
                    }
                    startActivity(new Intent(mActivity, PayFailedActivity.class));
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 支付宝
     */
    private void aliPay(PayBean payBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread;
                // the true flag lets the SDK show its own loading UI.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payBean.object.alipayStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes to the handler, so no views are touched on this worker
                // thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void wxPay(PayBean payBean) {
        // Marks a WeChat payment as pending so that the next onResume reads its outcome.
        b_code = 1;

        // Every request field is copied from the nonceStr object in the server reply; packageValue
        // comes from its packageX field.
        req.appId = payBean.object.nonceStr.appId;
        req.partnerId = payBean.object.nonceStr.partnerId;
        req.prepayId = payBean.object.nonceStr.prepayId;
        req.packageValue = payBean.object.nonceStr.packageX;
        req.nonceStr = payBean.object.nonceStr.nonceStr;
        req.timeStamp = payBean.object.nonceStr.timeStamp;
        req.sign = payBean.object.nonceStr.sign;

        // The app is registered again with the appId from the reply before sending, so the request
        // matches that app.
        msgApi.registerApp(payBean.object.nonceStr.appId);
        msgApi.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per pending WeChat payment. A stored code of "0" counts as success, and
        // anything else, including the default "-1", counts as failure. Either way, b_code goes
        // back to -1.
        if (b_code == 1) {
            String weChat_code = PreUtils.getString("weChat_code", "-1");
            if (weChat_code.equals("0")) {
                publicRefreshLayout.autoRefresh();
                UIUtils.showToast("支付成功");
                Intent intent = new Intent(getContext(), CoursePaySuccessActivity.class);
                intent.putExtra("orderNo", payBean.getOrderTradeNumber());
                startActivity(intent);
                b_code = -1;
            } else {
                startActivity(new Intent(mActivity, PayFailedActivity.class));
                b_code = -1;
                UIUtils.showToast("支付失败!");
            }
            // The dialog is dismissed after both outcomes.
            mDialog.dismiss();
        }
    }

    /**
     * Sends one analytics event carrying a single key/value pair; the dialog buttons use it to
     * record which choice was made.
     */
    private void statistics(String key, String value, String eventId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        MobclickAgent.onEvent(getContext(), eventId, hashMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed when the fragment is destroyed, and the field is nulled so that
        // a later null check sees no dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
