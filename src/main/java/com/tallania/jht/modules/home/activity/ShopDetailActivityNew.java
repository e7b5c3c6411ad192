/*
 * Shows one product's detail screen: a WebView shows the product's web page, while native controls
 * handle favoriting and buying. initView reads the HomeBean extra, wires the bottom pay bar and
 * requests the product detail, whose follow flag sets the favorite icon. A buy tap first checks
 * non-trading time, then requests the price; the price response opens the buy dialog, its submit
 * commits the order, and a committed order opens PayGoOnActivity. maxPrice and orderNumber are
 * filled in by earlier steps of this chain and read by later ones, so the steps only work in that
 * order. The web page can call back through the JavaMethod bridge to close the screen or open
 * other screens.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.home.BuyVipActivity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.view.PageBottomPayView;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.my.entity.GoodsDetailEntity;
import com.tallania.jht.modules.sys.activity.comment.CommentListActivity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter results arrive through the ShopDetailNContract.View methods implemented below, which
 * update this screen's state and UI.
 */
public class ShopDetailActivityNew extends BaseActivityNew<ShopDetailNContract.Present> implements ShopDetailNContract.View{


    @BindView(R.id.webview)                 WebView view_web;
    @BindView(R.id.view_bottom_pay_view)    PageBottomPayView view_bottom_pay;
    @BindView(R.id.wb_progressBar)          ProgressBar wb_progressBar;

    /**
     * Product taken from the "homeBean" extra; initView dereferences it at once, so the extra must
     * be present. Every later request and the next screens use it.
     */
    HomeBean homeBean;

    /**
     * Created on the first price response and reused for later ones.
     */
    ShoppingDialog mShoppingDialog = null;
    /**
     * Set from the first price entry in onGoodsPriceSuccess, then shown in the buy dialog, parsed
     * as a double on submit and passed to the payment screen; it stays "" until a price arrives.
     */
    private String maxPrice = "";
    /**
     * Filled on dialog submit so commitOrderSuccess can forward the quantity as the "sum" extra.
     */
    private String orderNumber = "";
    private String orderModel = "";
    private boolean isCollect;
    /**
     * Any non-zero value is treated as collected wherever isCollect is derived from it.
     */
    private int followStatus = 0; //是否被收藏​0：不存在　　　　１：存在
    private NontradableDialog mNontradableDialog;

    @Override protected int provideContentViewId() {
        return R.layout.activity_shop_detail_new;
    }

    @Override protected ShopDetailNContract.Present createPresenter() {
        return new ShopDetailNContract.Present(this);
    }

    @Override public void initView() {
        super.initView();

        mTitleBar.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.VISIBLE);
        view_bottom_pay.showType(1);
        homeBean = (HomeBean) getIntent().getSerializableExtra("homeBean");
        tvTitle.setText(homeBean.getProName());

        // Any status other than "0" leaves the pay bar's button disabled.
        if (!homeBean.getOrderStatus().equals("0")){ //状态不为0时不让点击
            view_bottom_pay.setEnableBtn(false);
        }

        view_bottom_pay.setClickListener(new PageBottomPayView.ClickListener() {
            @Override  public void order() {_order(); }
            @Override  public void clickCalc() {goCalcActivity();}
        });

        //初始化收藏按钮状态
        isCollect = followStatus == 0 ? false : true;
        setCollectUI();
        initWebView();
        /*加载产品详情数据*/
        mPresenter.getGoodsDetailSuccess(homeBean.getProNum());
    }

    @OnClick({ R.id.iv_menu }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                //收藏|取消收藏,收藏标识,0:取消收藏，1:收藏
                if (isCollect) { //取消收藏
                    statistics("teachDetailKey", "取消收藏", "detailCollectClear");
                    // isCollect is not changed here; it flips only in onCollectSuccess, so a
                    // failed request leaves the icon as it was.
                    mPresenter.getCollectOrCancelSuccess(homeBean.getProNum(),"0");
                } else {
                    statistics("teachDetailKey", "收藏成功", "detailCollectSuccess");
                    mPresenter.getCollectOrCancelSuccess(homeBean.getProNum(),"1");
                }
                break;
        }
    }

    private void _order() {

        // During non-trading time no price request is made; the hint dialog is created once and
        // reused, and a second tap while it is showing does nothing.
        if (TimeUtils.isNontradable()) {
            if (mNontradableDialog == null) {
                mNontradableDialog = new NontradableDialog(this);
            }
            if (mNontradableDialog.isShowing()) {
                return;
            }
            mNontradableDialog.show();
            // The hint text is set after show(), using the value from TimeUtils.getData().
            mNontradableDialog.setTvHintText(TimeUtils.getData());
            return;
        }

        //用当前登录信息获取产品价格
        mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""),
                PreUtils.getString("authToken", ""), PreUtils.getString("userId", ""),
                homeBean.getProNum());
    }


    @Override public void showLoading() {super.load();}

    @Override public void hideLoading() {super.hide();}

    @Override
    public void onLongToken(int code) {
        // Both token failure codes (1 short, 2 long) lead to the same login redirect; the code is
        // ignored.
        TokenUtil.startLogin(mCurrentActivity);
    }

    @Override public void ToastErrorMessage(String message) { ToastUtil.toastLong(message);}

    @Override public void onGoodsPriceSuccess(List<GoodsPriceBean> data) {
        // A null or empty price list does nothing, so no buy dialog opens; only the first entry's
        // max price is used.
        if (data != null && data.size() > 0) {
            maxPrice = data.get(0).getMaxPrice();
            showBuyDialog(homeBean);
        }
    }

    @Override public void commitOrderSuccess(ShopDetailBean entity) {
        // A null order result is ignored; otherwise the payment screen gets the product, price,
        // quantity and the server's order id, trade number and switch value.
        if (null != entity) {
            Intent intent = new Intent(mCurrentActivity, PayGoOnActivity.class);
            intent.putExtra("homeBean", homeBean);
            intent.putExtra("maxPrice", maxPrice);
            intent.putExtra("sum", orderNumber);
            intent.putExtra("orderId", entity.getOrderId());
            intent.putExtra("orderTradeNumber", entity.getOrderTradeNumber());
            intent.putExtra("switchX", entity.getSwitchX());
            startActivity(intent);
        }
    }

    private void setCollectUI() {
        if (isCollect){
            ivMenu.setImageResource(R.mipmap.icons_collected);
        } else {
            ivMenu.setImageResource(R.mipmap.icons_uncollected);
        }
    }

    @Override public void onCollectSuccess(String entity) {
        // Any success response toggles the local flag; the response text itself is not checked.
        isCollect = !isCollect;
        setCollectUI();
        if (isCollect){
            UIUtils.showToast("收藏成功");
        }else {
            UIUtils.showToast("您已取消收藏");
        }
    }

    @Override public void onGoodsDetailSuccess(GoodsDetailEntity entity) {
        // Only the first list entry's follow flag is used; an empty list leaves the current icon
        // state.
        if (entity.data.list.size()>0){
            followStatus = entity.data.list.get(0).getFollowFlag();
            isCollect = followStatus == 0 ? false : true;
            setCollectUI();
        }
    }


    /**
     * 产品购买价格弹窗
     *
     * @param mHomeBean 要购买的产品
     */
    private void showBuyDialog(HomeBean mHomeBean) {
        if (mShoppingDialog == null) {
            mShoppingDialog = new ShoppingDialog(mCurrentActivity);
        }
        OrderDialogUtil.builder(mShoppingDialog)
                .setMaxPrice(maxPrice) //最大华测价
                .setZdPrice(mHomeBean.getGuidePrice()) //指导价
                .setNums("1")
                .setProdName(mHomeBean.getProName())
                .ShouDialog()
                .setSubmitOrder(new OrderDialogUtil.SubmitOrder() {
                    @Override public void submit(int model, int number) {
                        statistics("teachDetailKey", "这款产品" + mHomeBean.getProName() + "提交订单了", "detailOrderSubmit");
                        //提交订单接口
                        orderNumber = String.valueOf(number);
                        orderModel = String.valueOf(model);
                        // maxPrice is parsed with Double.valueOf and formatted by
                        // StrUtils.isDouble before being sent as the order price; a non-numeric
                        // maxPrice would throw here.
                        mPresenter.commitOrder(mHomeBean.getProNum(), mHomeBean.getProName(), orderModel, orderNumber, StrUtils.isDouble(Double.valueOf(maxPrice)));
                    }
                });
    }


    private void initWebView() {

        view_web.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Every link is loaded inside this same WebView instead of being handed to another
            // app.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        view_web.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100; any lower value shows it with that progress.
                if (newProgress == 100) {
                    wb_progressBar.setVisibility(View.GONE);
                } else {
                    wb_progressBar.setVisibility(View.VISIBLE);
                    wb_progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {

                }
                super.onReceivedTitle(view, title);
            }
        });


        // Exposes JavaMethod to page scripts as the global object androidCallback; only its
        // @JavascriptInterface methods are callable.
        view_web.addJavascriptInterface(new JavaMethod(), "androidCallback");//js调安卓方法。给html设置回调接口

        // Query carries the stored member id, token, phone and the product code; the current time
        // in milliseconds makes each load's URL differ.
        final StringBuilder builder = new StringBuilder("http://res.shop.example/product/product.html")
                .append("?memberId=" + PreUtils.getString("userId", ""))
                .append("&authToken=" + PreUtils.getString("authToken", ""))
                .append("&userPhone=" + PreUtils.getString("phoneStr", ""))
                .append("&goodsCode=" + homeBean.getProNum())
                .append("&time=" + System.currentTimeMillis());

        WebSettings settings = view_web.getSettings();
        settings.setJavaScriptEnabled(true);//  支持JavaScript
        settings.setDomStorageEnabled(true);//  设置 H5 的缓存打开, 默认关闭。
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MB) of app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);//  设置缓存大小
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);


        // Appends a marker and the app version name to the default user agent so the page can tell
        // app requests apart.
        settings.setUserAgentString(settings.getUserAgentString() + ";/jxj/app/android/" + AppUtils.getAppVersionName()); //设置标识，表示由app发起的请求

        // Activity.runOnUiThread runs the load at once if already on the UI thread, otherwise
        // posts it there.
        runOnUiThread(new Runnable() {
            @Override  public void run() {
                view_web.loadUrl(builder.toString());
            }
        });
    }


    //供js调用的安卓方法
    public class JavaMethod {

        /**
         * WebView invokes bridge methods on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void close() { //关闭当前页
            finish();
        }

        @JavascriptInterface
        public void goVipPage() {//跳到vip页面
            startActivity(new Intent(mCurrentActivity, BuyVipActivity.class));
        }

        @JavascriptInterface
        public void goComment() {//跳到评论列表页
            // Passes the same product so the comment list knows which product to show.
            startActivity(new Intent(mCurrentActivity, CommentListActivity.class).putExtra("homeBean",homeBean));
        }

    }


    private void goCalcActivity() {
        Intent intent = new Intent(this, MoneyCalcActivity.class);
        intent.putExtra("homeBean", homeBean);
        startActivity(intent);
    }


    /**
     * Sends one analytics event named eventId whose attribute map holds the single key/value pair.
     */
    private void statistics(String key, String value, String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, eventId, map);
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        if (null != view_web) {
            // The WebView is detached from its parent before being torn down, and destroy() is
            // called last, after loading is stopped and history and child views are cleared.
            ViewParent parent = view_web.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view_web);
            }
            view_web.stopLoading();
            view_web.getSettings().setJavaScriptEnabled(false);
            view_web.clearHistory();
            view_web.clearView();
            view_web.removeAllViews();
            view_web.destroy();
        }
    }

    @Override protected Context provideContentActivity() {
        return null;
    }
}
