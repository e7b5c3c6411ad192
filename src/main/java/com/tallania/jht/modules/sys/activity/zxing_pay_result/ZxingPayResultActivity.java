/*
 * Shows the outcome of a scanned payment based on the boolean "isSuccess" extra in the launching
 * intent. On success it asks ZxingPayResultPresent to fetch the breakdown for the "deductionId"
 * extra, and fills the detail rows when the presenter calls getPayResultData back. On failure it
 * makes no request: it swaps the header images and text and hides layoutMenu. deductionId is kept
 * in a field so that the short-token callback can repeat the same request after a token refresh.
 * Both the complete button and the back key start MainActivity with position 3.
 */
package com.tallania.jht.modules.sys.activity.zxing_pay_result;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.CertificationLinearLayout;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.PaySuccessResultBean;

import flyn.Eyes;

/**
 * description：支付结果
 */

public class ZxingPayResultActivity extends BaseActivity<ZxingPayResultPresent> implements IZxingPayResultView {

    @BindView(R.id.tv_result_complete)
    Button tvResultComplete;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.layout_receipt)
    CertificationLinearLayout layoutReceipt;

    @BindView(R.id.layout_sub_money)
    CertificationLinearLayout layoutSubMoney;

    @BindView(R.id.layout_jxj)
    CertificationLinearLayout layoutJxj;

    @BindView(R.id.layout_kt)
    CertificationLinearLayout layoutKt;

    @BindView(R.id.layout_qy)
    CertificationLinearLayout layoutQy;

    @BindView(R.id.layout_real_pay)
    CertificationLinearLayout layoutRealPay;

    @BindView(R.id.iv_result_bg)
    ImageView ivResultBg;

    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;

    @BindView(R.id.iv_result)
    ImageView ivResult;

    @BindView(R.id.tv_result)
    TextView tvResult;


    /**
     * Read once in initData; a missing extra defaults to false, so the screen then takes the
     * failure path.
     */
    private boolean isSuccess;
    //流水单号
    private String deductionId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_zxing_pay_result;
    }

    @Override
    protected Context provideContentActivity() {
        return ZxingPayResultActivity.this;
    }

    @Override
    protected ZxingPayResultPresent createPresenter() {
        return new ZxingPayResultPresent(this);
    }


    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    public void initData() {
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        if (isSuccess) {
            // Set only on the success path, and reused by onShortToken to resend the identical
            // request.
            deductionId = getIntent().getStringExtra("deductionId");
            mPresenter.getSysRecommend(deductionId);
        } else {
            // On the failure path the static layout is restyled in place; no request is sent, so
            // getPayResultData never fills the rows.
            ivResultBg.setImageResource(R.mipmap.ic_fail_bg);
            ivResult.setImageResource(R.mipmap.ic_result_fail);
            tvResult.setText("支付失败");
            layoutMenu.setVisibility(View.GONE);
            tvResultComplete.setBackground(getResources().getDrawable(R.drawable.draw_radius_50_ff7d4f));
        }

    }

    @OnClick({R.id.tv_result_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_result_complete:
                // Same intent as in onBackPressed, so both ways out land on MainActivity with
                // "position" 3.
                startActivity(new Intent(this, MainActivity.class).putExtra("position", 3));
                break;
        }
    }

    /**
     * Called by the presenter after a successful response; row titles are set here in code, full
     * amounts get a "¥" prefix and the three deduction rows get "抵¥", each value passed through
     * StrUtils.isDouble.
     */
    @Override
    public void getPayResultData(PaySuccessResultBean data) {
        tvGroupName.setText(data.institutionName);
        tvTime.setText(data.createTime);

        layoutReceipt.setCertificationTitle("收款人");
        layoutReceipt.setCertificationValue(data.payee);
        layoutSubMoney.setCertificationTitle("课程总额");
        layoutSubMoney.setCertificationValue("¥" + StrUtils.isDouble(data.unpaidTotal));
        //可抵
        layoutJxj.setCertificationTitle("奖学金");
        layoutJxj.setCertificationValue("抵¥" + StrUtils.isDouble(data.deductibleScholarship));
        layoutKt.setCertificationTitle("可提余额");
        layoutKt.setCertificationValue("抵¥" + StrUtils.isDouble(data.deductibleBalance));
        layoutQy.setCertificationTitle("课程权益");
        layoutQy.setCertificationValue("抵¥" + StrUtils.isDouble(data.deductibleRights));

        layoutRealPay.setCertificationTitle("实付金额-支付宝");
        layoutRealPay.setCertificationValue("¥" + StrUtils.isDouble(data.actuallyPayMoney));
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
        // On short-token failure TokenUtil refreshes the token, then the callback re-issues
        // getSysRecommend with the stored deductionId.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getSysRecommend(deductionId);
            }
        });
    }

    @Override
    public void onLongToken() {
        // A long-token failure goes straight to login instead of retrying the request.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished here; back starts
        // MainActivity at position 3 instead.
        startActivity(new Intent(this, MainActivity.class).putExtra("position", 3));
    }
}
