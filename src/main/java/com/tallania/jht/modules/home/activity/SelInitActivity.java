/*
 * Shows a paged product list whose product types come from the "ztStr" intent extra, and starts
 * the buy and transfer flows for its items. List requests go through the presenter, and the
 * answers come back through the ISelCourseView callbacks, which fill mList, the list the adapter
 * shows. Each item button first checks whether trading is closed. If it is open, the button opens
 * a panic-buy dialog, a price lookup followed by an order dialog, or a transfer dialog. An order
 * dialog's callback stores the product, quantity, mode and price in fields before calling
 * getShopDetail, because onShopSuccess2 and onShopToken read those fields later. Token failures
 * get a new token and then send the same request again from this stored state.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.loading.ShopTurnDialog;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PanicBuyingDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.TransferOrderDialogUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.home.adapter.HomesAdapter;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.sys.adapter.SelAdapter;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.fragment.selcourse.CateBean;
import com.tallania.jht.modules.sys.fragment.selcourse.ISelCoursePresenter;
import com.tallania.jht.modules.sys.fragment.selcourse.ISelCourseView;

import flyn.Eyes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelInitActivity extends BaseActivity<ISelCoursePresenter> implements ISelCourseView, OnRefreshLoadMoreListener {
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.sel_init_search)
    TextView selInitSearch;
    @BindView(R.id.sel_init_return)
    ImageView selInitReturn;
    private SelAdapter mHomeAdapter;
    /**
     * The adapter is given this same list instance, so each change here needs a
     * notifyDataSetChanged to show up.
     */
    private List<HomeBean> mList=new ArrayList<>();
    private boolean isClickTabRefreshing;
    /**
     * Stays 0 until the first successful response, so a load-more before then makes page 2 > 0 and
     * sends no request.
     */
    private int totalPage = 0;
    private int pageD = 10;
    private int page = 1;
    boolean dss = false;
    private String searchStr = "";
    private int selMode = 0;
    ShoppingDialog mShoppingDialog = null;
    ShopTurnDialog mShopTurnDialog = null;
    /**
     * The product of the pending order, which onShopSuccess2 and onShopToken read after the async
     * reply.
     */
    private HomeBean mHomeBeans = null;
    JSONArray strArray = new JSONArray();
    List<Integer> typeArray = new ArrayList<>();
    private int ztStr;
    private String title;
    /**
     * The product whose price is being looked up, which onGoodsPriceSuccess and onGoodsPriceToken
     * read.
     */
    private HomeBean bean = new HomeBean();
    /**
     * Holds text that Double.valueOf parses in the ShouDialog callback and in onShopToken, so it
     * must be numeric by then.
     */
    private String maxPrice = "";
    private String OrderNumer = "";
    private String OederMode = "1";
    private NontradableDialog mNontradableDialog;
    @Override
    protected Context provideContentActivity() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sel_init;
    }

    @Override
    protected ISelCoursePresenter createPresenter() {
        return new ISelCoursePresenter(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        mNontradableDialog = new NontradableDialog(this);
        // A default of -1 marks a missing extra: no list request is sent, onRefresh only finishes,
        // and onLoadMore does nothing.
        ztStr = getIntent().getIntExtra("ztStr", -1);
        title = getIntent().getStringExtra("title");
        selInitSearch.setText(title);
        // product types requested for this listing
        if (ztStr==1){
            typeArray.add(1);
            typeArray.add(3);
            typeArray.add(5);
        }else if(ztStr==9){
            typeArray.add(2);
            typeArray.add(4);
        }
    }

    @Override
    public void initData() {
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        mHomeAdapter = new SelAdapter(this, mList);
        publicRvShow.setAdapter(mHomeAdapter);
        mHomeAdapter.bindToRecyclerView(publicRvShow);
        // The adapter's own load-more is turned off, so paging comes only from the refresh layout
        // listener set above.
        mHomeAdapter.setEnableLoadMore(false);
        mShopTurnDialog = new ShopTurnDialog(this);
        mShoppingDialog = new ShoppingDialog(this);
        if (ztStr != -1) {
            mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray, isJson(typeArray), new JSONArray(),"");

        }
        init_Listener();
    }

    public void init_Listener() {
        selInitReturn.setOnClickListener(v -> {
            finish();
        });
        mHomeAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The "from" value is written before the fast-click guard, so even an ignored tap
            // stores it.
            PreUtils.putString("from", "sel");
            if (!StrUtils.isFastClick()){
                // getRushEnd must be numeric text, or parseLong throws. For example, a rush end
                // later than now with an amount of -1 shows a toast and does not open the detail
                // screen.
                long times = Long.parseLong(mList.get(i).getRushEnd());
                if (times > TimeUtils.getTime() && mList.get(i).getInitAmount()<0) {
                    UIUtils.showToast("已售罄");
                    return;
                }
                Intent intent = new Intent(SelInitActivity.this, ShopDetailsActivity.class);
                // The cast needs HomeBean to be Serializable at runtime.
                intent.putExtra("shopDetails", (Serializable) mList.get(i));
                startActivity(intent);
            }
        });
        mHomeAdapter.setQShopClickListener(bean -> {
            // All three button listeners share this guard: when trading is closed and the notice
            // is already showing, it is not shown again.
            if (TimeUtils.isNontradable()) {
                if (mNontradableDialog.isShowing()) return;
                mNontradableDialog.show();
                mNontradableDialog.setTvHintText(TimeUtils.getData());
            } else {
                qShouDialog(bean);
            }
        });
        mHomeAdapter.setShopClickListener(bean -> {
            if (TimeUtils.isNontradable()) {
                if (mNontradableDialog.isShowing()) return;
                mNontradableDialog.show();
                mNontradableDialog.setTvHintText(TimeUtils.getData());
            } else {
                // The clicked item is saved because the price reply arrives later in
                // onGoodsPriceSuccess.
                this.bean = bean;
                mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""),
                        PreUtils.getString("userId", ""), bean.getProNum());
            }
        });
        mHomeAdapter.setTraClickListener(bean -> {
            if (TimeUtils.isNontradable()) {
                if (mNontradableDialog.isShowing()) return;
                mNontradableDialog.show();
                mNontradableDialog.setTvHintText(TimeUtils.getData());
            } else {
                zrDialog(bean);
            }
        });
    }
    /**
     * Copies the elements in order, so [2, 4] becomes the JSON array [2,4], and an empty list
     * gives an empty array.
     */
    private JSONArray isJson(List list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i));
        }
        return array;
    }

    private void zrDialog(HomeBean bean) {
        selMode = 1;
        // This local shadows the field. With a rush price of 100 and a down rate of 0.2 it is 80,
        // which is used as both the guide price and the max price.
        double maxPrice = bean.getRushPrice() * (1 - bean.getDownRate());
        TransferOrderDialogUtil.builder(mShopTurnDialog).setContext(this)
                .setGuidePrice(maxPrice).setMaxPrice(maxPrice)
                .setMaxNum(bean.getInitAmount()).setProdName(bean.getProName())
                .showDialog().setRequstApi(mode -> {

        });
    }
    private void qShouDialog(HomeBean mHomeBean) {
        selMode = 1;
        PanicBuyingDialogUtil
                .builder(mShopTurnDialog)
                .setInitPrice(mHomeBean.getInitPrice())
                .setMaxNum(mHomeBean.getInitAmount())
                .setProName(mHomeBean.getProName())
                .setRushPrice(mHomeBean.getRushPrice())
                .setRushEnd(mHomeBean.getRushEnd())
                .setRushTime(mHomeBean.getRushTime())
                .showDialog()
                .setRequestApiListener((number, mode) -> {
                    // Stores the order state before the request, since the success and token-retry
                    // callbacks rebuild the order from these fields.
                    mHomeBeans = mHomeBean;
                    selMode = number;
                    this.OrderNumer = number + "";
                    this.OederMode = mode + "";
                    // The field becomes the rush price as text, so 100.0 becomes "100.0", which
                    // Double.valueOf can parse again.
                    maxPrice = String.valueOf(mHomeBean.getRushPrice());
                    load();
                    mPresenter.getShopDetail(mHomeBean.getProNum(), mHomeBean.getProName(),
                            mode, number + "",
                            StrUtils.isDouble(mHomeBean.getRushPrice()));

                });

    }

    private void ShouDialog(HomeBean mHomeBean) {
        // The max price here is the field set from the first price entry in onGoodsPriceSuccess.
        OrderDialogUtil.builder(mShoppingDialog)
                .setMaxPrice(maxPrice).setZdPrice(mHomeBean.getGuidePrice()).setProdName(mHomeBean.getProName())
                .ShouDialog().setSubmitOrder((t, i) -> {
            this.OrderNumer = i + "";
            this.OederMode = t + "";
            mHomeBeans = mHomeBean;
            load();
            mPresenter.getShopDetail(mHomeBeans.getProNum(), mHomeBeans.getProName(), OederMode, OrderNumer,
                    StrUtils.isDouble(Double.valueOf(maxPrice)));
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            refreshLayout.finishLoadMore();
            UIUtils.showToast("网络不可用");
        } else {
            if (ztStr != -1) {
                // The page is advanced before the bound check; onSelError steps it back when the
                // load fails.
                page = page + 1;
                // With totalPage 3 and page 3, page becomes 4, which is greater than 3, so loading
                // just finishes and page stays at 4 until the next refresh resets it.
                if (page <= totalPage) {
                    mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray, isJson(typeArray),new JSONArray(),"1");
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            UIUtils.showToast("网络不可用");
        } else {
            // Resetting to 1 makes onGetSelSuccess replace the list instead of appending to it.
            page = 1;
            if (ztStr == -1) {
                publicRefreshLayout.finishRefresh();
            } else {
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray, isJson(typeArray),new JSONArray(),"");
            }
        }
    }

    @Override
    public void onGetSelSuccess(HomeEntity mHomeBean) {
        // Each response updates the page bound that onLoadMore checks.
        totalPage = mHomeBean.getTotalPage();
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        // Later pages append, and an empty page keeps the list and shows a toast. Page 1 clears
        // the list first, so an empty first page leaves the list empty.
        if (page > 1) {
            if (mHomeBean.getData() != null && mHomeBean.getData().size() > 0) {
                mList.addAll(mHomeBean.getData());
                mHomeAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToast("没有更多数据了");
            }
        } else {
            mList.clear();
            if (mHomeBean.getData() != null && mHomeBean.getData().size() > 0) {
                mList.addAll(mHomeBean.getData());
            }
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetSelTokenFail() {
        TokenUtil.startRequestToken(this, () -> {
            if (ztStr != -1) {
                // The list is asked for again from page 1, once.
                page = 1;
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray, isJson(typeArray),new JSONArray(),"");
            }
        });
    }

    @Override
    public void onShopSuccess2(ShopDetailBean mShopDetailBean) {
        hide();
        // A null result only hides the loading and opens nothing.
        if (mShopDetailBean != null) {
            Intent intent = new Intent(this, PayGoOnActivity.class);
            // Every extra comes from the state stored by the dialog callback that sent the order
            // request.
            intent.putExtra("pay", ListUtils.HomeBeanToQueryBean(mHomeBeans));
            intent.putExtra("maxPrice", maxPrice);
            intent.putExtra("sum", OrderNumer);
            intent.putExtra("orderId", mShopDetailBean.getOrderId());
            intent.putExtra("orderTradeNumber", mShopDetailBean.getOrderTradeNumber());
            startActivity(intent);
        }
    }

    @Override
    public void onShopToken() {
        TokenUtil.startRequestToken(this, () -> {
            // Sends the same order again using the stored product, mode, quantity and price.
            mPresenter.getShopDetail(mHomeBeans.getProNum(), mHomeBeans.getProName(), OederMode, OrderNumer,
                    StrUtils.isDouble(Double.valueOf(maxPrice)));
        });
    }

    @Override
    public void onShopError(String msg) {
        hide();
        // A network hint is shown when StrUtils.isString(msg) is true or when the message holds
        // the connection-failure text; otherwise the message itself is shown.
        if (StrUtils.isString(msg) || msg.contains("failed to connect to")) {
            UIUtils.showToast("请检查网络是否连接");
        } else {
            UIUtils.showToast(msg);
        }
    }

    @Override
    public void onSelError(String msg) {
        hide();
        // The page is stepped back only above 1, so it never drops below 1.
        if (page > 1) {
            page = page - 1;
        }
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
    }

    @Override
    public void onColleError(String msg) {
        hide();
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
        // Failed connections and other failures get different toasts.
        if (msg.contains("failed to connect to")) {
            UIUtils.showToast("连接失败");
        } else {
            UIUtils.showToast("操作失败");
        }
    }

    @Override
    public void onGoodsPriceSuccess(List<GoodsPriceBean> data) {
        hide();
        if (data != null && !data.isEmpty()) {
            // Only the first entry is used; an empty list opens no dialog.
            maxPrice = data.get(0).getMaxPrice();
            // The order dialog is opened for the item saved by the buy-button listener.
            ShouDialog(bean);
        }
    }

    @Override
    public void onGoodsPriceToken() {
        hide();
        // Once a new token is had, the price lookup is repeated for the same saved item.
        TokenUtil.startRequestToken(this, () -> {
            mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""),
                    PreUtils.getString("authToken", ""),
                    PreUtils.getString("userId", ""), bean.getProNum());
        });
    }

    @Override
    public void onGoodsPriceError(String msg) {
        hide();
        UIUtils.showToast(msg);
    }

    @Override
    public void onGetCate(List<CateBean> data) {
        // The categories are not used here; only the loading is hidden.
        hide();
    }

    @Override
    public void onGetCateToken() {
        hide();
        // Rebuilds the category query with an empty id list and empty name and status, then sends
        // it again once a new token is had.
        JSONObject json = new JSONObject();
        try {
            json.put("productCateId", new ArrayList());
            json.put("cateName", "");
            json.put("status", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TokenUtil.startRequestToken(this, () -> mPresenter.getCate(json));
    }

    @Override
    public void onLongTokenFail() {
        hide();
        TokenUtil.startLogin(this);
    }

    @Override
    public void onGetCateError(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void hideloading() {
        hide();
    }

    @Override
    public void showloading() {
      load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeAdapter != null) {
            // Stops the adapter's timers, and then dismisses and drops the notice dialog so it
            // does not outlive the activity.
            mHomeAdapter.cancelAllTimers();
        }
        if (mNontradableDialog != null) {
            mNontradableDialog.dismiss();
            mNontradableDialog = null;
        }
    }
}
