/*
 * Loads the VIP price when opened. On the pay tap it asks the presenter for a signed order, hands
 * that string to the payment SDK's PayTask on a worker thread and reports the outcome on the main
 * thread. Data goes from the presenter into fillVipConfig and pay, and the outcome goes to
 * onPayResult. The presenter calls showLoading and hideLoading around the order request, and
 * onLongToken sends the user to login.
 */
package com.tallania.jht.modules.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tallania.jht.R;
import com.tallania.jht.bean.home.VipConfigBean;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;

import java.util.Map;

/**
 * VIP page: shows the membership price from the server and pays for it through Alipay. The
 * membership itself is read back from the user info by the screens that test it.
 */
public class BuyVipActivity extends BaseActivityNew<BuyVipContract.Present> implements BuyVipContract.View {

    private TextView tvPrice;
    private TextView tvPay;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected BuyVipContract.Present createPresenter() {
        return new BuyVipContract.Present(this);
    }

    @Override
    public void initView() {
        // tvTitle comes from the base activity.
        tvTitle.setText("成为会员");
        tvPrice = (TextView) findViewById(R.id.vip_price);
        tvPay = (TextView) findViewById(R.id.vip_pay);
    }

    @Override
    public void initData() {
        // Starts the price request; fillVipConfig fills tvPrice when it answers.
        mPresenter.getVipConfig();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each tap asks the server for a new signed order, which arrives in pay().
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.vipPay();
            }
        });
    }

    @Override
    public void fillVipConfig(VipConfigBean bean) {
        // The price is shown after the yuan sign, for example a price of 98 reads ¥98.
        tvPrice.setText("¥" + bean.data.price);
    }

    @Override
    public void pay(final String orderInfo) {
        // PayTask blocks until Alipay answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the payment flow ends; the result map carries
                // the outcome code under "resultStatus".
                final Map<String, String> result = new PayTask(BuyVipActivity.this).payV2(orderInfo, true);
                // The toast and finish() must run on the main thread, so the result is posted back
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String resultStatus) {
        // 9000 counts as success and closes the page. 6001 counts as a cancel and leaves the page
        // open for another try. Any other status, a missing one included, is reported as a
        // failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            UIUtils.showToast("支付成功");
            finish();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            UIUtils.showToast("取消支付");
        } else {
            UIUtils.showToast("支付失败");
        }
    }

    @Override
    public void ToastErrorMessage(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    /**
     * Every type value leads to the login screen.
     */
    @Override
    public void onLongToken(int type) {
        TokenUtil.startLogin(this);
    }
}
