/*
 * Shows the outcome of a payment or transfer with its trade number, then loads ten hot products
 * and shows one of them, picked at random, as a suggestion card. Tapping the card opens the
 * product detail screen. If the product's order status is "0", its order button fetches the
 * product's price list, takes the first entry's max price and opens an order dialog. Submitting
 * the dialog places a sell order, and a successful result opens PayGoOnActivity with the product,
 * price, amount and order ids. The fields bean, maxPrice, orderModel and orderNumber carry state
 * between these steps, and each short-token retry rebuilds its request from them.
 */
package com.tallania.jht.modules.my.activity.payesuccess;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCRelativeLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.ShopDetailsActivity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import flyn.Eyes;

import java.util.List;
import java.util.Random;

public class PaySuccessActivity extends BaseActivity<PaySuccessPresent> implements IPaySuccessView {


    @BindView(R.id.pay_complete_return)
    ImageView payCompleteReturn;
    @BindView(R.id.pay_complete_rel1)
    RelativeLayout payCompleteRel1;
    @BindView(R.id.pay_complete_account_img)
    ImageView payCompleteAccountImg;
    @BindView(R.id.pay_complete_account_success)
    TextView payCompleteAccountSuccess;
    @BindView(R.id.pay_complete_account_content)
    TextView payCompleteAccountContent;
    @BindView(R.id.pay_complete_account_number)
    TextView payCompleteAccountNumber;
    @BindView(R.id.pay_complete_page)
    TextView payCompletePage;
    @BindView(R.id.pay_complete_look)
    TextView payCompleteLook;
    @BindView(R.id.home_list_tv)
    TextView homeListTv;
    @BindView(R.id.home_rel_list)
    RelativeLayout homeRelList;

    @BindView(R.id.home_one_img)
    ImageView homeOneImg;
    @BindView(R.id.home_rel_apl)
    RCRelativeLayout homeRelApl;
    @BindView(R.id.home_one_name)
    TextView homeOneName;
    @BindView(R.id.home_one_type)
    TextView homeOneType;
    @BindView(R.id.home_one_zdj)
    TextView homeOneZdj;
    @BindView(R.id.home_one_price)
    TextView homeOnePrice;
    @BindView(R.id.home_one_order)
    TextView homeOneOrder;
    @BindView(R.id.home_one_icon)
    ImageView homeOneIcon;
    @BindView(R.id.home_one_rel)
    RelativeLayout homeOneRel;

    /**
     * Filled from the "orderTradeNumber" extra in initData and shown after the 流水号 label; if the
     * extra is absent, string concatenation prints it as "null".
     */
    String resellTradeNumber = "";//转售流水号

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_exchange_success_layout;
    }

    @Override
    protected PaySuccessPresent createPresenter() {
        return new PaySuccessPresent(this);
    }

    /**
     * Created in initView and handed to OrderDialogUtil each time ShouDialog runs, so it must
     * exist before any order button can be tapped.
     */
    ShoppingDialog mShoppingDialog = null;

    @Override
    public void initView() {
        super.initView();
        Eyes.translucentStatusBar(this, true);
        mShoppingDialog = new ShoppingDialog(this);
    }

    /**
     * Read from the "isTransfer" extra, default false; it changes the heading to 您的申请已提交 and
     * decides which "holdfrom" value is stored before HoldActivity opens.
     */
    private boolean isTransfer;

    @Override
    public void initData() {
        isTransfer = getIntent().getBooleanExtra("isTransfer", false);
        resellTradeNumber = getIntent().getStringExtra("orderTradeNumber");
        payCompleteAccountNumber.setText("流水号：" + resellTradeNumber);
        // Asks for 10 items on page 1 with orHot "0"; the presenter puts only limit, orHot and
        // page into the body, so the three empty strings have no effect.
        mPresenter.getHotCourseSuccess(10, "0", "", 1, "", "");
        if (isTransfer) {
            payCompleteAccountSuccess.setText("您的申请已提交");
        }

        homeListTv.setText("您还可以看看其他产品");
    }

    /**
     * All three ids get debounced click listeners from the binding class; the return icon and the
     * page button both just close the screen.
     */
    @OnClick({R.id.pay_complete_return, R.id.pay_complete_page, R.id.pay_complete_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_complete_look:
                if (isTransfer) {
                    // Stored under "holdfrom" before HoldActivity starts: "2" after a transfer,
                    // "1" after a normal payment.
                    PreUtils.putString("holdfrom", "2");
                } else {
                    PreUtils.putString("holdfrom", "1");
                }
                Intent it = new Intent(this, HoldActivity.class);
                startActivity(it);
                // Finishing here means Back from the holdings screen does not return to this
                // result page.
                finish();
                break;
            case R.id.pay_complete_page://返回
                finish();
                break;
            case R.id.pay_complete_return://返回
                finish();
                break;
        }
    }

    private HomeBean mHomeBeans;

    /**
     * 获取首页产品成功
     */
    @Override
    public void onHotListSuccess(List<HomeBean> mHomeBeanList) {
        // 随机展示一个产品
        HomeBean data = (mHomeBeanList.get(new Random().nextInt(mHomeBeanList.size())));
        // The shown product is chosen uniformly: nextInt(size) returns an index from 0 to size-1,
        // so 0..9 for ten results; an empty list makes nextInt throw before this call.
        setItemBeanData(data);

    }


    /**
     * The presenter here reports short-token failures through onHotShortToken,
     * onGoodsPriceTokenFail and onShopToken instead, so this generic hook has no work.
     */
    @Override
    public void onShortToken() {

    }

    @Override
    public void onLongToken() {
        // Reached from all three requests on a long-token failure, and from a "502" return code on
        // the order request; it sends the user to log in.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onHotShortToken() {
        // After a fresh token is obtained, repeats the hot-list request with the same arguments as
        // initData.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getHotCourseSuccess(10, "0", "", 1, "", "");
            }
        });
    }

    /**
     * 获取最低抛售价格
     */
    @Override
    public void onGoodsPriceSuccess(List<GoodsPriceBean> mBeanList) {
        // A null or empty list shows the generic json_error toast and opens no dialog.
        if (mBeanList != null && mBeanList.size() > 0) {
            GoodsPriceBean bean = mBeanList.get(0);
            // Only the first entry's max price is used; it is kept in a field because the dialog,
            // the order request, the retry and the PayGoOn intent all read it later.
            maxPrice = bean.getMaxPrice();
            // this.bean is the product last set by setItemBeanData, the same one whose order
            // button started the price request.
            ShouDialog(this.bean);
        } else {
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }
    }

    @Override
    public void onGoodsPriceTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Retries the price lookup for the product currently on the card, using the field
                // rather than the original argument.
                mPresenter.getGoodsPriceSuccess(bean.getProNum());
            }
        });
    }

    private int count = 0;
    private String maxPrice = "";

    @Override
    public void onShopSuccess2(ShopDetailBean mShopDetailBean) {
        // A null result does nothing and the screen stays open.
        if (mShopDetailBean != null) {
            Intent intent = new Intent(this, PayGoOnActivity.class);
            // "sum" carries the quantity chosen in the dialog as a string, and maxPrice is passed
            // unformatted; finishing keeps this page out of the back stack.
            intent.putExtra("pay", ListUtils.HomeBeanToQueryBean(bean));
            intent.putExtra("maxPrice", maxPrice);
            intent.putExtra("sum", orderNumber);
            intent.putExtra("orderId", mShopDetailBean.getOrderId());
            intent.putExtra("orderTradeNumber", mShopDetailBean.getOrderTradeNumber());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onShopToken() {
        // Retries the order with the mode, quantity and price saved from the last dialog
        // submission; Double.valueOf throws NumberFormatException if maxPrice is not a number.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getShopDetail(bean.getProNum(), bean.getProName(),
                        orderModel, orderNumber, StrUtils.isDouble(Double.valueOf(maxPrice)));
            }
        });

    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        load();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        hide();
    }

    /**
     * 错误消息
     */
    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }


    /**
     * Both are set as strings when the dialog is submitted, then reused by the onShopToken retry
     * and the PayGoOn intent.
     */
    private String orderNumber;
    private String orderModel;

    /**
     * Opens the order dialog with the max price, guide price and product name; the dialog's submit
     * callback places the order.
     */
    private void ShouDialog(HomeBean mHomeBean) {
        OrderDialogUtil.builder(mShoppingDialog).setMaxPrice(maxPrice)
                .setZdPrice(mHomeBean.getGuidePrice())
                .setProdName(mHomeBean.getProName())
                .ShouDialog()
                .setSubmitOrder(new OrderDialogUtil.SubmitOrder() {
                    @Override
                    public void submit(int mode, int number) {
                        load();
                        // For example, mode 1 and number 3 become "1" and "3"; they are saved in
                        // fields before the request so a token retry can resend them.
                        orderModel = String.valueOf(mode);
                        orderNumber = String.valueOf(number);
                        // The price sent is maxPrice parsed to a double and formatted by
                        // StrUtils.isDouble.
                        mPresenter.getShopDetail(mHomeBean.getProNum(), mHomeBean.getProName(),
                                orderModel, orderNumber, StrUtils.isDouble(Double.valueOf(maxPrice)));
                    }
                });
    }

    /**
     * Stores the product first, because the price callback, the order callbacks and the retries
     * all read the field rather than this argument.
     */
    private void setItemBeanData(final HomeBean mHomeBean) {
        bean = mHomeBean;
        // The hot icon shows only when orHot equals "0"; an empty string or any other value hides
        // it.
        homeOneIcon.setVisibility(mHomeBean.getOrHot().isEmpty() || !mHomeBean.getOrHot().equals("0") ? View.GONE : View.VISIBLE);
        GlideUtils.load(MyApp.getContext(), mHomeBean.getPic(), homeOneImg, R.mipmap.home_bg0);
        homeOneName.setText(mHomeBean.getProName());
        homeOneType.setText(mHomeBean.getProNum());
        homeOneZdj.setText("指导价¥" + StrUtils.isDouble(mHomeBean.getGuidePrice()));
        // The whole price, including the ¥ sign, is one spannable so that the sign can be sized
        // separately below.
        SpannableString proicetext = new SpannableString("¥" + StrUtils.isDouble(Double.valueOf(mHomeBean.getOrderPrice())));
        // Tapping anywhere on the card opens ShopDetailsActivity with this product under
        // "shopDetails".
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, ShopDetailsActivity.class);
                intent.putExtra("shopDetails", mHomeBean);
                startActivity(intent);
            }
        });
        // Span 0..1 covers only the ¥ character and shrinks it to 70% of the text size.
        proicetext.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeOnePrice.setText(proicetext);
        // Only status "0" enables the order button; any other status greys it out and makes it
        // unclickable.
        if (mHomeBean.getOrderStatus().equals("0")) {//0:可抛售
            homeOneOrder.setBackgroundResource(R.drawable.adapter_btn_back_graid);
            homeOneOrder.setTextColor(Color.WHITE);
            homeOneOrder.setClickable(true);
            homeOneOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the order chain: the price list arrives in onGoodsPriceSuccess, which
                    // opens the dialog.
                    mPresenter.getGoodsPriceSuccess(mHomeBean.getProNum());
                }
            });
        } else {
            homeOneOrder.setBackgroundResource(R.drawable.adapter_bg_ae9983);
            homeOneOrder.setTextColor(mContext.getResources().getColor(R.color.c333333));
            homeOneOrder.setClickable(false);
        }
    }


    /**
     * Bound together with the other views when the binding is created, so it is set before
     * setItemBeanData attaches its click listener.
     */
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    private HomeBean bean;
}
