/*
 * Shows one product passed in the launching intent, lets the user size an order on one of two
 * calculator pages, and places the order. Pressing buy outside non-trading hours asks the
 * presenter for the product's price. Its success callback stores maxPrice and opens the order
 * dialog, whose submit callback stores mode and quantity and asks the presenter to commit the
 * order. A committed order opens the payment screen with those stored values. When either request
 * reports an expired short token, the token is renewed and the same request is replayed from the
 * stored fields, so maxPrice, orderModel and orderNumber must already hold values before any
 * retry.
 */
package com.tallania.jht.modules.home.activity.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.model.entity.CardInfo;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.fragment.CalculatorFragment1;
import com.tallania.jht.modules.home.fragment.CalculatorFragment2;
import com.tallania.jht.modules.home.fragment.EditTextInterface;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class CalculatorActivity extends BaseActivity<CalculatorPresent> implements ICalculatorView {


    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_pirce)
    TextView goodsPirce;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.custome_service_tv)
    TextView customeServiceTv;
    @BindView(R.id.detalis_buy_shop)
    Button detalisBuyShop;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Product read from the "shopDetails" extra in initView; every later price, name and product
     * number on this screen comes from it.
     */
    private HomeBean homeBean;
    /**
     * isChange and changeType are flipped together by the change_iv button: false/0 while page 0
     * is shown, true/1 while page 1 is shown.
     */
    private boolean isChange = false;
    List<Fragment> fragmentList = new ArrayList<>();
    private CalculatorFragment1 calculatorFragment1;
    private CalculatorFragment2 calculatorFragment2;
    /**
     * Set from the first price entry on each successful price fetch, and parsed as a double when
     * the order is committed, so it must hold a number by then.
     */
    private String maxPrice;
    /**
     * Mode and quantity from the last dialog submission, kept as strings so the token-refresh
     * retry and the payment screen can reuse them.
     */
    private String orderModel;
    private String orderNumber;
    private NontradableDialog mNontradableDialog;

    /**
     * Read by showBuyDialog to decide whether the first page's quantity seeds the order dialog.
     */
    private int changeType = 0;


    @Override
    protected CalculatorPresent createPresenter() {
        return new CalculatorPresent(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // If the extra is absent this stays null and initData leaves the header texts unset.
        homeBean = (HomeBean) getIntent().getSerializableExtra("shopDetails");

        //子fragment的初始化
        calculatorFragment1 = CalculatorFragment1.newInstance(0);
        calculatorFragment2 = CalculatorFragment2.newInstance(1);

        fragmentList.add(calculatorFragment1);
        fragmentList.add(calculatorFragment2);
        // Page index 0 holds the first calculator and index 1 the second, matching the indices
        // passed to newInstance and the values of changeType.
        CalculatorPageViewAdapter pageViewAdapter = new CalculatorPageViewAdapter(getSupportFragmentManager(), fragmentList);
        viewpage.setAdapter(pageViewAdapter);
        //设置当前位置
        viewpage.setCurrentItem(0);

        //监听输入框
        calculatorFragment1.setEditTextInterface(new EditTextInterface() {
            @Override
            public void isEmptyText() {
                detalisBuyShop.setBackgroundColor(Color.parseColor("#BFBFBF"));
                detalisBuyShop.setTextColor(Color.WHITE);
            }

            @Override
            public void isNumberText() {

                if (homeBean.getOrderStatus().equals("0")) {
                    detalisBuyShop.setBackgroundResource(R.mipmap.details_red);
                    detalisBuyShop.setTextColor(Color.WHITE);
                    detalisBuyShop.setClickable(true);
                } else {
                    detalisBuyShop.setBackgroundColor(getResources().getColor(R.color.login_a3a3a3));
                    detalisBuyShop.setClickable(false);
                }

            }
        });

        // Same button rules for the second page, so whichever page the user types on drives the
        // button state.
        calculatorFragment2.setEditTextInterface(new EditTextInterface() {
            @Override
            public void isEmptyText() {
                detalisBuyShop.setBackgroundColor(Color.parseColor("#BFBFBF"));
                detalisBuyShop.setTextColor(Color.WHITE);
            }

            @Override
            public void isNumberText() {
                if (homeBean.getOrderStatus().equals("0")) {
                    detalisBuyShop.setBackgroundResource(R.mipmap.details_red);
                    detalisBuyShop.setTextColor(Color.WHITE);
                    detalisBuyShop.setClickable(true);
                } else {
                    detalisBuyShop.setBackgroundColor(getResources().getColor(R.color.login_a3a3a3));
                    detalisBuyShop.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (homeBean == null) return;
        goodsName.setText("礼包名称:  " + homeBean.getProName());
        goodsPirce.setText("礼包单价:  " + homeBean.getOrderPrice() + "元/份");
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_calculator_layout;
    }

    /**
     * 获取每份价格
     */
    public double getUnitPrice() {
        // Parses the product's order price string, e.g. "12.5" becomes 12.5; text that is not a
        // number throws NumberFormatException.
        return Double.valueOf(homeBean.getOrderPrice());
    }

    /**
     * 获取日化收益
     */
    public double getDailyIncome() {
        // Parsed the same way from the product's up-rate string.
        return Double.valueOf(homeBean.getUpRate());
    }

    @OnClick({R.id.back, R.id.change_iv, R.id.custome_service_tv, R.id.detalis_buy_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Toggle: the first tap shows page 1 and sets changeType 1, the next tap returns to
            // page 0 with changeType 0, and so on.
            case R.id.change_iv:
                //更换Frsgment
                if (!isChange) {
                    viewpage.setCurrentItem(1);
                    isChange = true;
                    changeType = 1;
                } else {
                    viewpage.setCurrentItem(0);
                    changeType = 0;
                    isChange = false;
                }
                break;
            case R.id.custome_service_tv:
                initIM();
                break;
            case R.id.detalis_buy_shop:
                mNontradableDialog = new NontradableDialog(CalculatorActivity.this);
                // In non-trading time a hint dialog showing TimeUtils.getData() is opened and no
                // request is made. Otherwise the price fetch starts the order flow, using the
                // phone, token and user id saved in preferences, with an empty string for any that
                // is missing.
                if (TimeUtils.isNontradable()) {

                    if (mNontradableDialog.isShowing()) return;
                    mNontradableDialog.show();
                    mNontradableDialog.setTvHintText(TimeUtils.getData());
                } else {
                    mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""),
                            PreUtils.getString("authToken", ""),
                            PreUtils.getString("userId", ""),
                            homeBean.getProNum());
                }


                break;
        }
    }

    @Override
    public void onGoodsPriceSuccess(List<GoodsPriceBean> bean) {
        // Only the first entry's max price is used. The dialog opens only after this value is
        // stored, because the order commit parses it.
        maxPrice = bean.get(0).getMaxPrice();
        showBuyDialog(homeBean);

    }

    /**
     * 弹出购买的dialog
     */
    private void showBuyDialog(HomeBean bean) {

        // Starting quantity for the dialog is 1 by default, or the first page's amount when page 0
        // is active. For example, an amount of 3 on page 0 gives 3, while on page 1 the dialog
        // starts at 1.
        int addOrSub = 1;
        if (changeType == 0 && calculatorFragment1 != null) {
            addOrSub = calculatorFragment1.getAmount();
        }


        OrderDialogUtil.builder(new ShoppingDialog(this))
                .setMaxPrice(maxPrice)
                .setZdPrice(bean.getGuidePrice())
                .setAdd_or_sub(addOrSub)
                .setProdName(bean.getProName())
                .ShouDialog()
                .setSubmitOrder((mode, number) -> {

                    // Mode and quantity are stored in fields before committing, so
                    // onCommitOrderFailToken can resend the same order.
                    orderNumber = String.valueOf(number);
                    orderModel = String.valueOf(mode);
                    mPresenter.commitOrder(bean.getProNum(), bean.getProName(), orderModel, orderNumber, StrUtils.isDouble(Double.valueOf(maxPrice)));
                });

    }

    @Override
    public void onGoodsPriceToken() {
        // Renews the short token, then repeats the price request with credentials re-read from
        // preferences after renewal rather than the values used before.
        TokenUtil.startRequestToken(CalculatorActivity.this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""), PreUtils.getString(
                        "authToken", ""), PreUtils.getString("userId", ""), homeBean.getProNum());
            }
        });
    }

    @Override
    public void commitOrderSuccess(ShopDetailBean bean) {
        // A null order body opens nothing. Otherwise the payment screen gets the product, max
        // price, quantity, and the server's order id and trade number.
        if (bean != null) {
            Intent intent = new Intent(mContext, PayGoOnActivity.class);
            intent.putExtra("pay", ListUtils.HomeBeanToQueryBean(homeBean));
            intent.putExtra("maxPrice", maxPrice);
            intent.putExtra("sum", orderNumber);
            intent.putExtra("orderId", bean.getOrderId());
            intent.putExtra("orderTradeNumber", bean.getOrderTradeNumber());
            startActivity(intent);
        }
    }

    @Override
    public void onCommitOrderFailToken() {
        TokenUtil.startRequestToken(CalculatorActivity.this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Replays the last submitted order from the stored fields once the token is
                // renewed.
                mPresenter.commitOrder(homeBean.getProNum(), homeBean.getProName(), orderModel, orderNumber, StrUtils.isDouble(Double.valueOf(maxPrice)));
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
    public void onShortToken() {
    }

    @Override
    public void onLongToken() {
        // An expired long token is not renewed here; the user is sent to login instead.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * Opens the customer-service chat with a card describing the current product (picture, name
     * twice, and its price), and identifies the user by the saved phone and user id.
     */
    private void initIM() {
        KfStartHelper kf = new KfStartHelper(this);
        //发送带有订单信息卡片消息
        CardInfo cardInfo = new CardInfo(
                homeBean.getViewPic(),
                homeBean.getProName(),
                homeBean.getProName(),
                "价值: " + homeBean.getOrderPrice(),
                "");


        kf.setCard(cardInfo);
        kf.initSdkChat("YOUR_KF_ACCESS_ID",
                PreUtils.getString("phoneStr", ""),
                PreUtils.getString("userId", ""));

    }
}
