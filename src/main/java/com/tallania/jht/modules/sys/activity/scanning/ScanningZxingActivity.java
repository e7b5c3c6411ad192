/*
 * Shows the payment page for a scanned QR code. It loads the payment details through the presenter
 * using the code from the "zxing" extra, and lets the user switch three deductions on or off:
 * scholarship, withdrawable balance and course rights. It then works out what is still owed and
 * submits the order, paying through the Alipay SDK, the WeChat SDK or a zero-amount path. The
 * switch flags, the deduction amounts and the payment type are shared fields, and setPayMoney
 * recomputes them all. Course-rights changes go through getSysRecommend or onEvent before that
 * recompute. Toggles read zxingQueryBean, so getZxingQuery must have run first.
 */
package com.tallania.jht.modules.sys.activity.scanning;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.BigDecimalUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.SpanUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.DialogBuySub;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.sys.activity.subject_interest_list.SubjectInterestListActivity;
import com.tallania.jht.modules.sys.activity.zxing_pay_result.ZxingPayResultActivity;
import com.tallania.jht.modules.sys.entity.SubInterestEvent;
import com.tallania.jht.modules.sys.entity.SysRecommendBean;
import com.tallania.jht.modules.sys.entity.ZSHPayBean;
import com.tallania.jht.modules.sys.entity.ZxingQueryBean;

import flyn.Eyes;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描二维码支付活动页
 */
public class ScanningZxingActivity extends BaseActivity<ScanningZxingPresent> implements IScanningZxingView {

    /**
     * ButterKnife binds these views to activity_zxing_pay_layout. Several image views act as
     * switches or radio buttons whose icon is the only visible state, and their taps all go to
     * onClick.
     */
    @BindView(R.id.iv_agreement_check)
    ImageView ivAgreementCheck;//是否同意支付协议
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * This row is hidden in getZxingQuery when the query returns an empty institution name.
     */
    @BindView(R.id.cl_group_name)
    ConstraintLayout clGroupName;
    @BindView(R.id.iv_wx_pay_check)
    ImageView ivWxPayCheck;
    @BindView(R.id.iv_zfb_pay_check)
    ImageView ivZfbPayCheck;
    /**
     * The three switch icons swap between ic_slide_open and ic_slide_close. getZxingQuery sets
     * them from the server statuses and changeSlide flips them.
     */
    @BindView(R.id.iv_jxj_check)
    ImageView ivJxjCheck;
    @BindView(R.id.iv_kt_check)
    ImageView ivKtCheck;
    @BindView(R.id.iv_qy_check)
    ImageView ivQyCheck;
    @BindView(R.id.iv_zxing_pay_return)
    ImageView ivPayReturn;
    /**
     * Tapping this row opens the course rights list only while rightsStatus is 1.
     */
    @BindView(R.id.layout_kc_qy)
    LinearLayout layoutQy;
    @BindView(R.id.tv_deduction_money)
    TextView tvDeductionMoney;
    @BindView(R.id.tv_jg_name)
    TextView tvJgName;
    @BindView(R.id.tv_jxj_number)
    TextView tvJxjNumber;
    @BindView(R.id.tv_kt_des)
    TextView tvKtDes;
    @BindView(R.id.tv_kt_number)
    TextView tvKtNumber;
    /**
     * Holds the "still to pay" text that setPayMoney writes from leftMoney.
     */
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_qy_des1)
    TextView tvQyDes1;
    @BindView(R.id.tv_qy_des2)
    TextView tvQyDes2;
    @BindView(R.id.tv_sk_name)
    TextView tvSkName;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    /**
     * The scholarship description. It is hidden with INVISIBLE rather than GONE while its switch
     * is off, so the layout keeps its space.
     */
    @BindView(R.id.tv_voucher_des)
    TextView tvVoucherDes;
    @BindView(R.id.tv_wx_limit)
    TextView tvWxLimit;
    @BindView(R.id.tv_zfb_limit)
    TextView tvZfbLimit;
    //状态开关(true:开  false:关)
    private boolean isJxjOpen;//奖学金
    /**
     * These flags, together with isJxjOpen above, are first set from the server statuses in
     * getZxingQuery and then flipped in changeSlide. setPayMoney reads all three to pick one of
     * its eight branches.
     */
    private boolean isktOpen;//可提余额
    private boolean iskcOpen;//课程权益

    /**
     * This is read once in initView and sent to the presenter both on initData and again after a
     * token refresh in getZxingQueryShort.
     */
    private String qrCodePayString;//二维码payCode
    /**
     * Starts as agreed. While false, the pay button only shows a toast and no order is sent.
     */
    private boolean isTvagree = true;//支付协议是否同意
    /**
     * -1 means no WeChat payment is pending. wechatPay sets it to 1 so that onResume checks the
     * outcome when the user comes back.
     */
    private int b_code = -1;

    //订阅课程（权益）信息
    private double deductibleBalance;//可提抵扣余额
    /**
     * The rights amount is not computed locally. It comes from the query, from onEvent or from
     * getSysRecommend, and setPayMoney only zeroes it when earlier deductions already cover the
     * whole bill.
     */
    private double deductibleRights;//课程权益抵扣
    private double deductibleScholarship;//奖学金抵扣
    private int memberWalletId; //权益ID
    private String deductibleGoodsName = "";//权益商品名称
    private int deductibleAmount;//权益可抵扣金额
    /**
     * The sum of the deductions that are switched on, written by setPayMoney and sent with the
     * order.
     */
    private double deduMoney;
    private double useTotalRights;//权益 总 课程权益
    private String deductibleGoodsCode;  //权益商品code


    //当前用户课程信息实体bean
    private ZxingQueryBean zxingQueryBean;

    /**
     * setPayMoney forces this to 2 whenever money is left and to 3 when nothing is left. Only the
     * user's tap on the Alipay icon sets it to 1.
     */
    private int type = 2;// 支付方式（1：支付宝支付，2：微信支付,3:0元支付）
    /**
     * Kept so that the Alipay handler and onResume can read deductionId after the SDK returns.
     */
    private ZSHPayBean payBean;
    private DialogBuySub dialogBuySub;

    /**
     * Equals unpaidTotal minus deduMoney, rounded to two decimals by BigDecimalUtils.sub.
     */
    private double leftMoney;//实际支付金额

    /**
     * These three statuses are recorded by setPayMoney and sent with the order. rightsStatus also
     * gates the course rights list.
     */
    private int rightsStatus;//课程权益抵扣状态(0:不抵扣，1 ：抵扣)
    private int scholarshipsStatus;//奖学金抵扣状态(0 不抵扣，1 ：抵扣)
    private int withdrawalBalanceStatus;//可提抵扣状态(0:不抵扣，1 ：抵扣)
    private boolean isQyClick;//课程权益item是否可以点击

    /**
     * The message code that aliPay uses to post the SDK result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 10086;

    /**
     * The no-argument Handler binds to the looper of the thread that builds it. The activity is
     * constructed on the main thread, so handleMessage runs there and may touch views and start
     * activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // payV2 returns a map, and this handler reads only its resultStatus and memo
                    // keys.
                    String resultStatus = map.get("resultStatus");
                    String memo = map.get("memo");
                    // On success it opens the result page with the deductionId from the order
                    // response and closes this page.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIUtils.showToast("支付成功");
                        startActivity(new Intent(ScanningZxingActivity.this, ZxingPayResultActivity.class).putExtra("deductionId", payBean.data.deductionId + "").putExtra("isSuccess", true));
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000" 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIUtils.showToast("正在处理中");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // The failure page is opened for this status only. Every other status
                            // just shows the toast named in its branch and leaves this screen
                            // open.
                            UIUtils.showToast("订单支付失败。(" + memo + ")");
                            startActivity(new Intent(ScanningZxingActivity.this, ZxingPayResultActivity.class).putExtra("isSuccess", false));
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            UIUtils.showToast("请勿重复请求");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            UIUtils.showToast("取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            UIUtils.showToast("网络连接出错");
                        } else {
                            UIUtils.showToast("未知结果");
                        }
                    }
                    break;
                }
            }
        }
    };
    /**
     * Created in initView. req is filled and reused by each wechatPay call.
     */
    private PayReq req;
    private IWXAPI msgApi;
    /**
     * Must match the case in onRequestPermissionsResult so the grant result is recognised.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;


    @Override
    protected ScanningZxingPresent createPresenter() {
        return new ScanningZxingPresent(this);
    }

    /**
     * Registers this activity with EventBus so onEvent can receive the rights choice; onDestroy
     * unregisters it. The WeChat API object and the PayReq are created here before any payment can
     * start.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        registerEventBus(this);
        qrCodePayString = getIntent().getStringExtra("zxing");
        msgApi = WXAPIFactory.createWXAPI(this, null);
        req = new PayReq();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {
        // initView has already read qrCodePayString, so the first query uses the scanned code.
        mPresenter.getZxingQuery(qrCodePayString);
    }

    /**
     * This is the short-token path: it refreshes the token through TokenUtil and, once that
     * succeeds, repeats the same query.
     */
    @Override
    public void getZxingQueryShort() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getZxingQuery(qrCodePayString);
            }
        });
    }

    /**
     * 获取其他界面传过来的消息Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubInterestEvent event) {
        // The event carries the rights product chosen in SubjectInterestListActivity. Its fields
        // replace the current rights selection, and the bill is recomputed. This relies on
        // zxingQueryBean already being loaded, because setPayMoney reads it.
        if (event.getDataBean() != null) {
            deductibleRights = event.getDataBean().deductibleRights;
            memberWalletId = event.getDataBean().memberWalletId;
            useTotalRights = event.getDataBean().useTotalRights;
            deductibleAmount = event.getDataBean().deductibleAmount;
            deductibleGoodsName = event.getDataBean().deductibleGoodsName;
            deductibleGoodsCode = event.getDataBean().deductibleGoodsCode;//当前所选的权益CODE
            setPayMoney(zxingQueryBean);
            setDes();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getZxingQuery(ZxingQueryBean zxingQueryBean) {
        // The bean is kept because setPayMoney, changeSlide and payRequest all read from it later.
        // The rights fields below are seeded from the server's default recommendation.
        this.zxingQueryBean = zxingQueryBean;

        //权益默认
        deductibleRights = zxingQueryBean.deductibleRights;//课程权益抵扣
        memberWalletId = zxingQueryBean.memberWalletId; //权益ID
        deductibleAmount = zxingQueryBean.deductibleAmount;//权益可抵扣金额
        useTotalRights = zxingQueryBean.useTotalRights;//权益 总 课程权益
        deductibleGoodsCode = zxingQueryBean.deductibleGoodsCode;//当前所选的权益CODE
        deductibleGoodsName = zxingQueryBean.deductibleGoodsName;

        // With no institution name the whole group row is removed rather than left blank.
        if (TextUtils.isEmpty(zxingQueryBean.institutionName)) {
            clGroupName.setVisibility(View.GONE);
        } else {
            tvJgName.setText(zxingQueryBean.institutionName);
        }
        tvSkName.setText(zxingQueryBean.payee);

        //金额（未支付总金额）
        String s = StrUtils.isDouble(Double.parseDouble(zxingQueryBean.unpaidTotal + ""));
        // The formatted amount is split at the decimal point so the integer and fraction parts can
        // use different sizes. array[1] requires the text to contain a point, e.g. "12.50" becomes
        // "12" and "50".
        String[] array = s.split("\\.");
        if (!TextUtils.isEmpty(s)) {
            tvSumMoney.setText(new SpanUtils()
                    .append("¥").setForegroundColor(Color.parseColor("#6B6B6B"))
                    .append(array[0]).setForegroundColor(Color.parseColor("#FF6A48")).setFontSize(22, true)
                    .append(".").setForegroundColor(Color.parseColor("#FF6A48"))
                    .append(array[1]).setForegroundColor(Color.parseColor("#FF6A48")).setFontSize(16, true)
                    .create());
        }

        //可用的奖学金
        tvJxjNumber.setText(String.format("(共%s)", zxingQueryBean.useScholarships));
        //抵扣的奖学金
        tvVoucherDes.setText(new SpanUtils()
                .append("本次可用").setForegroundColor(Color.parseColor("#CECECE"))
                .append(String.format("%s抵¥%s", zxingQueryBean.deductibleScholarship, zxingQueryBean.deductibleScholarship)).setForegroundColor(Color.parseColor("#FF6A48"))
                .create());

        //奖学金开关（是否默认打开）
        if (zxingQueryBean.scholarshipsStatus == 0) {
            // A server status of 0 starts the scholarship switch closed; any other value starts it
            // open.
            isJxjOpen = false;
            ivJxjCheck.setImageResource(R.mipmap.ic_slide_close);
            tvVoucherDes.setVisibility(View.INVISIBLE);

        } else {//默认开启
            isJxjOpen = true;
            ivJxjCheck.setImageResource(R.mipmap.ic_slide_open);
            tvVoucherDes.setVisibility(View.VISIBLE);
        }

        //可提现（共X）
        tvKtNumber.setText(String.format("(共%s)", zxingQueryBean.cashWithdrawalBalance));
        //可提抵扣余额
        tvKtDes.setText(new SpanUtils()
                .append("抵").setForegroundColor(Color.parseColor("#CECECE"))
                .append(String.format("¥%s", zxingQueryBean.deductibleBalance)).setForegroundColor(Color.parseColor("#FF6A48"))
                .create());

        //可提开关（是否默认打开）
        if (zxingQueryBean.withdrawalBalanceStatus == 0) {
            // The withdrawable switch follows the same rule: a status of 0 starts it closed, any
            // other value starts it open.
            isktOpen = false;
            ivKtCheck.setImageResource(R.mipmap.ic_slide_close);
            tvKtDes.setVisibility(View.INVISIBLE);
        } else {
            isktOpen = true;
            ivKtCheck.setImageResource(R.mipmap.ic_slide_open);
            tvKtDes.setVisibility(View.VISIBLE);
        }


        // The rights texts are filled here only when the switch starts open. Later updates come
        // from setDes.
        if (zxingQueryBean.rightsStatus == 0) {
            //权益开关（是否默认打开）
            iskcOpen = false;
            ivQyCheck.setImageResource(R.mipmap.ic_slide_close);
            tvQyDes1.setVisibility(View.INVISIBLE);
            tvQyDes2.setVisibility(View.INVISIBLE);
        } else {
            iskcOpen = true;
            ivQyCheck.setImageResource(R.mipmap.ic_slide_open);
            tvQyDes1.setVisibility(View.VISIBLE);
            tvQyDes2.setVisibility(View.VISIBLE);
            //权益（总权益/可用权益）
            tvQyDes1.setText(new SpanUtils()
                    .append(deductibleGoodsName).append("（总权益¥").setForegroundColor(Color.parseColor("#CECECE"))
                    .append(String.format("%s)", useTotalRights)).setForegroundColor(Color.parseColor("#FF6A48"))
                    .create());

            //权益抵扣金额
            tvQyDes2.setText(new SpanUtils()
                    .append("本次可用抵值").setForegroundColor(Color.parseColor("#CECECE"))
                    .append(String.format("¥%s", zxingQueryBean.deductibleRights)).setForegroundColor(Color.parseColor("#FF6A48"))
                    .create());
        }
        // This runs after all three flags are set, so the first total reflects the server's
        // default switches.
        setPayMoney(zxingQueryBean);
    }

    /**
     * 按各开关状态计算抵扣金额和还需支付金额
     *
     * @param zxingQueryBean 当前二维码支付信息
     */
    private void setPayMoney(ZxingQueryBean zxingQueryBean) {
        //状态判断
        if (isJxjOpen) {//奖学金开关状态
            // The scholarship is applied first, then the withdrawable balance against what
            // remains; the rights amount is added as stored. Example with all open: unpaidTotal
            // 100, useScholarships 30, cashWithdrawalBalance 50, deductibleRights 15. The
            // scholarship is 30, and since 100−30=70 > 50 the balance is 50. deduMoney is
            // 30+50+15=95, so leftMoney is 5. If the balance were 80, then 70 ≤ 80 gives a balance
            // of 70, rights drop to 0, deduMoney is 100 and leftMoney is 0.
            if (isktOpen) {//可提开关状态开
                if (iskcOpen) {
                    rightsStatus = 1;//课程权益抵扣状态
                    scholarshipsStatus = 1;//奖学金抵扣状态
                    withdrawalBalanceStatus = 1;//可提抵扣状态
                    //三开
                    if (zxingQueryBean.unpaidTotal > zxingQueryBean.useScholarships) {
                        deductibleScholarship = zxingQueryBean.useScholarships;
                    } else {
                        deductibleScholarship = zxingQueryBean.unpaidTotal;
                        deductibleBalance = 0;
                        deductibleRights = 0;
                    }
                    //奖学金或可提中间的金额
                    if (Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", 2)) > zxingQueryBean.cashWithdrawalBalance) {
                        deductibleBalance = zxingQueryBean.cashWithdrawalBalance;
                    } else {
                        deductibleBalance = Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", 2));
                        deductibleRights = 0;
                    }
                    //三项抵扣合计
                    deduMoney = Double.parseDouble(BigDecimalUtils.add(deductibleScholarship + "", deductibleBalance + "", deductibleRights + "", 2));

                } else {//可提开，课程权益关
                    // The scholarship and balance are capped exactly as in the all-open case, but
                    // the sum leaves the rights amount out.
                    scholarshipsStatus = 1;
                    withdrawalBalanceStatus = 1;
                    rightsStatus = 0;
                    //两开，课程权益关
                    //奖学金和可提抵扣的金额
                    if (zxingQueryBean.unpaidTotal > zxingQueryBean.useScholarships) {
                        deductibleScholarship = zxingQueryBean.useScholarships;
                    } else {
                        deductibleScholarship = zxingQueryBean.unpaidTotal;
                        deductibleBalance = 0;
                        deductibleRights = 0;
                    }

                    if (Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", 2)) > zxingQueryBean.cashWithdrawalBalance) {
                        deductibleBalance = zxingQueryBean.cashWithdrawalBalance;
                    } else {
                        deductibleBalance = Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", 2));
                        deductibleRights = 0;
                    }
                    deduMoney = Double.parseDouble(BigDecimalUtils.add(deductibleScholarship + "", deductibleBalance + "", 2));

                }
            } else {//可提开关状态关
                // With the balance switched off, the sum uses only the scholarship and the stored
                // rights amount. deductibleBalance is zeroed only when the scholarship alone
                // covers the bill.
                if (iskcOpen) {
                    scholarshipsStatus = 1;
                    withdrawalBalanceStatus = 0;
                    rightsStatus = 1;
                    //奖学金，课程权益开
                    if (zxingQueryBean.unpaidTotal > zxingQueryBean.useScholarships) {//未支付金额与可用奖学金比较
                        deductibleScholarship = zxingQueryBean.useScholarships;
                    } else {
                        deductibleScholarship = zxingQueryBean.unpaidTotal;
                        deductibleBalance = 0;
                        deductibleRights = 0;
                    }
                    deduMoney = Double.parseDouble(BigDecimalUtils.add(deductibleScholarship + "", deductibleRights + "", 2));

                } else {
                    // Example for scholarship only: unpaidTotal 20 and useScholarships 30 give a
                    // scholarship of 20, so deduMoney is 20.
                    scholarshipsStatus = 1;
                    withdrawalBalanceStatus = 0;
                    rightsStatus = 0;
                    //开奖学金
                    if (zxingQueryBean.unpaidTotal > zxingQueryBean.useScholarships) {
                        deductibleScholarship = zxingQueryBean.useScholarships;
                    } else {
                        deductibleScholarship = zxingQueryBean.unpaidTotal;
                        deductibleBalance = 0;
                        deductibleRights = 0;
                    }
                    deduMoney = deductibleScholarship;
                }
            }
        } else {//奖学金关
            // With the scholarship off, the balance is capped against the full unpaid total.
            // deductibleScholarship is not touched here; changeSlide sets it to 0 when that switch
            // closes.
            if (isktOpen) {//可提开
                if (iskcOpen) {//可提开，课程权益开
                    scholarshipsStatus = 0;
                    withdrawalBalanceStatus = 1;
                    rightsStatus = 1;
                    //可提余额开
                    if (zxingQueryBean.unpaidTotal > zxingQueryBean.cashWithdrawalBalance) {//比较未支付和可提余额
                        deductibleBalance = zxingQueryBean.cashWithdrawalBalance;
                    } else {
                        deductibleBalance = zxingQueryBean.unpaidTotal;
                        deductibleRights = 0;
                    }
                    deduMoney = Double.parseDouble(BigDecimalUtils.add(deductibleBalance + "", deductibleRights + "", 2));
                } else {//关
                    scholarshipsStatus = 0;
                    withdrawalBalanceStatus = 1;
                    rightsStatus = 0;
                    if (zxingQueryBean.unpaidTotal > zxingQueryBean.cashWithdrawalBalance) {
                        deductibleBalance = zxingQueryBean.cashWithdrawalBalance;
                    } else {
                        deductibleBalance = zxingQueryBean.unpaidTotal;
                        deductibleRights = 0;
                    }
                    deduMoney = deductibleBalance;
                }
            } else {
                //可提关
                if (iskcOpen) {
                    // Only the stored rights amount is deducted here, exactly as last set by the
                    // query, the event or getSysRecommend.
                    scholarshipsStatus = 0;
                    withdrawalBalanceStatus = 0;
                    rightsStatus = 1;
                    deduMoney = deductibleRights;
                } else {
                    scholarshipsStatus = 0;
                    withdrawalBalanceStatus = 0;
                    rightsStatus = 0;
                    deduMoney = 0;
                }
            }
        }
        //还需支付金额（未支付金额减去已抵扣）
        leftMoney = Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deduMoney + "", 2));
        // StrUtils.isDouble formats leftMoney for display after the rounding above.
        tvPayMoney.setText(new SpanUtils()
                .append("还需支付: ¥").setForegroundColor(Color.parseColor("#989797"))
                .append(StrUtils.isDouble(leftMoney)).setFontSize(20, true)
                .setForegroundColor(Color.parseColor("#FF6A48"))
                .create());
        //已抵扣
        tvDeductionMoney.setText("已抵扣：¥" + StrUtils.isDouble(deduMoney));

        // With money left, the method resets to WeChat and both choices become tappable, e.g.
        // leftMoney 5 gives type 2. At 0 or below, type 3 is chosen, which pays without an SDK,
        // and the method icons stop responding.
        if (leftMoney > 0) {
            type = 2;//微信支付
            ivWxPayCheck.setClickable(true);
            ivZfbPayCheck.setClickable(true);
        } else {
            ivWxPayCheck.setClickable(false);
            ivZfbPayCheck.setClickable(false);
            type = 3;//0元支付
        }
        // The method icons are refreshed after type changes, and then every description is
        // rewritten from the new amounts.
        isPay();
        setDes();
    }

    /**
     * 刷新各项抵扣金额的描述
     */
    private void setDes() {
        // Only the texts are rewritten from the current fields. Visibility stays with
        // getZxingQuery and changeSlide, and the rights texts are refreshed only while that switch
        // is open.
        tvVoucherDes.setText(new SpanUtils()
                .append("本次可用").setForegroundColor(Color.parseColor("#CECECE"))
                .append(String.format("%s抵¥%s", deductibleScholarship, deductibleScholarship)).setForegroundColor(Color.parseColor("#FF6A48"))
                .create());
        tvKtDes.setText(new SpanUtils()
                .append("抵").setForegroundColor(Color.parseColor("#CECECE"))
                .append(String.format("¥%s", deductibleBalance)).setForegroundColor(Color.parseColor("#FF6A48"))
                .create());

        if (iskcOpen) {

            tvQyDes1.setText(new SpanUtils()
                    .append(deductibleGoodsName).append("（总权益¥").setForegroundColor(Color.parseColor("#CECECE"))
                    .append(String.format("%s)", useTotalRights)).setForegroundColor(Color.parseColor("#FF6A48"))
                    .create());

            //权益抵扣金额
            tvQyDes2.setText(new SpanUtils()
                    .append("本次可用抵值").setForegroundColor(Color.parseColor("#CECECE"))
                    .append(String.format("¥%s", deductibleRights)).setForegroundColor(Color.parseColor("#FF6A48"))
                    .create());
        }
    }

    /**
     * One handler serves every view bound here, dispatching on the view id. intent is reused by
     * the three branches that open a web page.
     */
    @OnClick({R.id.iv_jxj_check, R.id.iv_kt_check, R.id.iv_qy_check
            , R.id.tv_agreement, R.id.iv_zxing_pay_return, R.id.iv_agreement_check, R.id.iv_wx_pay_check, R.id.iv_zfb_pay_check, R.id.btn_pay
            , R.id.tv_wx_limit, R.id.tv_zfb_limit, R.id.layout_kc_qy})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_kc_qy://课程权益
                // The list gets the current remaining amount, the rights amount and the wallet id.
                // The user's pick comes back through onEvent.
                if (rightsStatus == 1) {
                    startActivity(new Intent(ScanningZxingActivity.this, SubjectInterestListActivity.class)
                            .putExtra("actuallyPayMoney", leftMoney + "")
                            .putExtra("deductibleRights", deductibleRights + "")
                            .putExtra("memberWalletId", memberWalletId)
                    );
                }
                break;
            case R.id.btn_pay: //下单支付
                // On Android 6.0 and above, both runtime permissions must already be granted
                // before payRequest runs. Otherwise they are requested, and the answer arrives in
                // onRequestPermissionsResult.
                if (isTvagree) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            payRequest();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
                        }
                    } else {
                        payRequest();
                    }

                } else {
                    UIUtils.showToast("请阅读并勾选同意上方《支付协议》");
                }
                break;
            case R.id.iv_zxing_pay_return: //返回
                finish();
                break;
            case R.id.iv_jxj_check: //奖学金
                changeSlide(R.id.iv_jxj_check);
                break;
            case R.id.iv_kt_check://可提
                changeSlide(R.id.iv_kt_check);
                break;
            case R.id.iv_qy_check://权益
                changeSlide(R.id.iv_qy_check);
                break;
            case R.id.tv_agreement://协议详情
                // Opens the payment agreement in WebViewPublicActivity, which reads the page
                // address from "webView" and the title from "title".
                intent = new Intent(this, WebViewPublicActivity.class);
                intent.putExtra("webView", "http://static.app.example/pay/pay.html?v=1570847058687 ");
                intent.putExtra("title", "支付协议");
                startActivity(intent);
                break;
            case R.id.iv_agreement_check://同意协议
                // Each tap flips the agreement flag and changes the pay button's background to
                // match.
                isTvagree = !isTvagree;
                if (isTvagree) {
                    ivAgreementCheck.setImageResource(R.mipmap.ic_agreement_select);
                    btnPay.setBackground(getResources().getDrawable(R.drawable.draw_radius_5_222222));
                } else {
                    ivAgreementCheck.setImageResource(R.mipmap.ic_agreement_unselect);
                    btnPay.setBackground(getResources().getDrawable(R.drawable.draw_radius_5_d2d2d2));
                }
                break;
            case R.id.iv_wx_pay_check: //支付方式：微信
                // A manual choice lasts only until setPayMoney runs again, because that method
                // resets type to 2 whenever money is left.
                type = 2;
                isPay();
                break;
            case R.id.iv_zfb_pay_check: //支付方式：支付宝
                type = 1;
                isPay();
                break;
            case R.id.tv_wx_limit://微信交易限额
                // The two limit links open WebViewPublicActivity the same way as the agreement
                // link, each with its own page and title.
                intent = new Intent(this, WebViewPublicActivity.class);
                intent.putExtra("webView", "http://res.payment.example/wx.html");
                intent.putExtra("title", "微信交易限额");
                startActivity(intent);
                break;
            case R.id.tv_zfb_limit://支付宝交易限额
                intent = new Intent(this, WebViewPublicActivity.class);
                intent.putExtra("webView", "http://res.payment.example/alipay.html");
                intent.putExtra("title", "支付宝交易限额");
                startActivity(intent);
                break;
        }
    }

    /**
     * Each switch works only if its source amount is above zero; otherwise a dialog explains why.
     * A toggle flips the flag and icon and recomputes that one deduction. If the rights switch is
     * on, it asks getSysRecommend for a rights suggestion based on the new remainder, and that
     * callback runs setPayMoney. Otherwise setPayMoney runs directly.
     */
    public void changeSlide(int view) {
        switch (view) {
            //奖学金开关
            case R.id.iv_jxj_check:
                if (zxingQueryBean.useScholarships > 0) {
                    isJxjOpen = !isJxjOpen;
                    if (isJxjOpen) {
                        ivJxjCheck.setImageResource(R.mipmap.ic_slide_open);
                        tvVoucherDes.setVisibility(View.VISIBLE);

                        // Example: unpaidTotal 100, deductibleBalance 80 and useScholarships 30
                        // give 20 < 30, so this yields 20. setPayMoney recomputes the scholarship
                        // first, so this figure mainly shapes the amount sent to getSysRecommend.
                        if (zxingQueryBean.unpaidTotal - deductibleBalance > zxingQueryBean.useScholarships) {
                            deductibleScholarship = zxingQueryBean.useScholarships;
                        } else {
                            deductibleScholarship = zxingQueryBean.unpaidTotal - deductibleBalance;
                        }
                    } else {
                        ivJxjCheck.setImageResource(R.mipmap.ic_slide_close);
                        tvVoucherDes.setVisibility(View.INVISIBLE);
                        deductibleScholarship = 0;
                    }
                    if (iskcOpen) {
                        // The three-operand sub gives unpaidTotal − scholarship − balance at two
                        // decimals, e.g. 100−30−50 = "20.00".
                        mPresenter.getSysRecommend(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", deductibleBalance + "", 2));
                    } else {
                        setPayMoney(zxingQueryBean);
                    }
                } else {
                    // The dialog is kept in a field so onDestroy can dismiss it. Only the most
                    // recent dialog is held.
                    dialogBuySub = new DialogBuySub(this, "当前帐号中，暂不存在奖学金");
                    dialogBuySub.show();
                }

                break;
            //可提开关
            case R.id.iv_kt_check:
                if (zxingQueryBean.cashWithdrawalBalance > 0) {
                    isktOpen = !isktOpen;
                    if (isktOpen) {
                        ivKtCheck.setImageResource(R.mipmap.ic_slide_open);
                        tvKtDes.setVisibility(View.VISIBLE);
                        // The balance is capped against the unpaid total minus the current
                        // scholarship, e.g. 100−30=70 with a balance of 50 gives 50.
                        if (Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", 2)) > zxingQueryBean.cashWithdrawalBalance) {
                            deductibleBalance = zxingQueryBean.cashWithdrawalBalance;
                        } else {
                            deductibleBalance = Double.parseDouble(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", 2));
                        }
                    } else {
                        ivKtCheck.setImageResource(R.mipmap.ic_slide_close);
                        tvKtDes.setVisibility(View.INVISIBLE);
                        deductibleBalance = 0;
                    }

                    if (iskcOpen) {
                        // The rights recommendation is fetched for what is left after the
                        // scholarship and balance.
                        mPresenter.getSysRecommend(BigDecimalUtils.sub(zxingQueryBean.unpaidTotal + "", deductibleScholarship + "", deductibleBalance + "", 2));
                    } else {
                        setPayMoney(zxingQueryBean);
                    }
                } else {
                    dialogBuySub = new DialogBuySub(this, "当前帐号中，暂不存在可提现余额");
                    dialogBuySub.show();
                }

                break;
            //课程权益开关
            case R.id.iv_qy_check:
                if (zxingQueryBean.useTotalRights > 0) {
                    iskcOpen = !iskcOpen;
                    if (iskcOpen) {
                        // Opening the switch requests a recommendation for the current leftMoney,
                        // which does not include rights. The amounts update only when
                        // getSysRecommend answers, while the icons change at once.
                        mPresenter.getSysRecommend(leftMoney + "");
                        ivQyCheck.setImageResource(R.mipmap.ic_slide_open);
                        tvQyDes1.setVisibility(View.VISIBLE);
                        tvQyDes2.setVisibility(View.VISIBLE);
                    } else {
                        ivQyCheck.setImageResource(R.mipmap.ic_slide_close);
                        tvQyDes1.setVisibility(View.INVISIBLE);
                        tvQyDes2.setVisibility(View.INVISIBLE);
                        // Closing the switch keeps deductibleRights as it is, but setPayMoney
                        // leaves it out of the sum.
                        setPayMoney(zxingQueryBean);
                    }
                } else {
                    dialogBuySub = new DialogBuySub(this, "当前帐号中，暂不存在课程权益\\n可在“选课”菜单中进行购买");
                    dialogBuySub.show();
                }


                break;
        }
    }

    /**
     * 支付请求参数
     */
    private void payRequest() {
        // Every amount and status is sent to the presenter as a string. The order response comes
        // back through getPayResult, which picks the payment channel from type.
        mPresenter.getPayResult(leftMoney + "", zxingQueryBean.cashWithdrawalBalance + "",
                deductibleAmount + "", deductibleBalance + "", deductibleGoodsCode + ""
                , deductibleGoodsName, deductibleRights + "",
                deductibleScholarship + "", deduMoney + "", zxingQueryBean.institutionName , memberWalletId + "",
                type + "", zxingQueryBean.payee, zxingQueryBean.qrCodePayId + "", rightsStatus + "", scholarshipsStatus + "",
                zxingQueryBean.unpaidTotal + "", zxingQueryBean.useScholarships + "", useTotalRights + "", withdrawalBalanceStatus + "");

    }

    /**
     * Only the two method icons change here. For type 3 both show as unselected.
     */
    private void isPay() {
        if (type == 2) {//微信
            ivWxPayCheck.setImageResource(R.mipmap.ic_pay_select);
            ivZfbPayCheck.setImageResource(R.mipmap.ic_pay_unselect);
        } else if (type == 1) {//支付宝
            ivWxPayCheck.setImageResource(R.mipmap.ic_pay_unselect);
            ivZfbPayCheck.setImageResource(R.mipmap.ic_pay_select);
        } else {//0元支付不显示
            ivWxPayCheck.setImageResource(R.mipmap.ic_pay_unselect);
            ivZfbPayCheck.setImageResource(R.mipmap.ic_pay_unselect);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // An empty result array, which the code treats as a cancelled request, and any
                // single denial both end with the same toast.
                if (grantResults.length == 0) {
                    //用户取消授权
                    UIUtils.showToast(getString(R.string.permission_rejected));
                    return;
                }
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {//拒绝授权
                        //给用户提示
                        UIUtils.showToast(getString(R.string.permission_rejected));
                        return;
                    }
                }

                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPay(ZSHPayBean payBean) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted to mHandler as an SDK_PAY_FLAG message and handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ScanningZxingActivity.this);
                Map<String, String> result = alipay.payV2(payBean.data.alipayStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wechatPay(ZSHPayBean bean) {
        // Marking the payment as pending lets onResume read the outcome once the user returns from
        // WeChat. The PayReq fields are copied from the nested nonceStr object in the order
        // response.
        b_code = 1;
        req.appId = bean.data.weixinResponse.nonceStr.appId;
        req.partnerId = bean.data.weixinResponse.nonceStr.partnerId;
        req.prepayId = bean.data.weixinResponse.nonceStr.prepayId;
        req.packageValue = bean.data.weixinResponse.nonceStr.packageX;
        req.nonceStr = bean.data.weixinResponse.nonceStr.nonceStr;
        req.timeStamp = bean.data.weixinResponse.nonceStr.timeStamp;
        req.sign = bean.data.weixinResponse.nonceStr.sign;
        // The app is registered again with the appId from the order response before the request is
        // sent.
        msgApi.registerApp(bean.data.weixinResponse.nonceStr.appId);
        msgApi.sendReq(req);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a pending WeChat payment is checked, so the first resume and later ordinary resumes
        // skip this block. The outcome is read from PreUtils under "weChat_code", defaulting to
        // "-1". "0" is treated as success and anything else as failure.
        if (b_code == 1) {
            String s = PreUtils.getString("weChat_code", "-1");
            if (s.equals("0")) {
                UIUtils.showToast("支付成功");
                startActivity(new Intent(ScanningZxingActivity.this, ZxingPayResultActivity.class).putExtra("deductionId", payBean.data.deductionId + "").putExtra("isSuccess", true));
                finish();
            } else {
                // Resetting the flag stops the failure page from opening again on the next resume.
                b_code = -1;
                UIUtils.showToast("支付失败!");
                startActivity(new Intent(ScanningZxingActivity.this, ZxingPayResultActivity.class).putExtra("isSuccess", false));
            }
        }
    }

    @Override
    public void getPayResult(ZSHPayBean payBean) {
        // The response is stored before dispatch because the Alipay handler and onResume read its
        // deductionId later. Type 3 opens the success page directly, with no SDK.
        this.payBean = payBean;
        if (type == 1) {//支付宝支付
            aliPay(payBean);
        } else if (type == 2) {//微信支付
            wechatPay(payBean);
        } else {//0元支付
            startActivity(new Intent(ScanningZxingActivity.this, ZxingPayResultActivity.class).putExtra("deductionId", payBean.data.deductionId + "").putExtra("isSuccess", true));
        }

    }

    @Override
    public void getPayResultShort() {

    }

    @Override
    public void getSysRecommend(SysRecommendBean bean) {
        // Only the first entry of the recommendation list is used, so this needs a non-empty list.
        // Its rights fields replace the current selection before the bill is recomputed.
        deductibleRights = bean.data.get(0).deductibleRights;//课程权益抵扣
        memberWalletId = bean.data.get(0).memberWalletId; //权益ID
        deductibleGoodsName = bean.data.get(0).deductibleGoodsName;
        useTotalRights = bean.data.get(0).useTotalRights;
        deductibleAmount = bean.data.get(0).deductibleAmount;
        deductibleGoodsCode = bean.data.get(0).deductibleGoodsCode;
        setPayMoney(zxingQueryBean);
        setDes();
    }

    @Override
    public void getSysRecommendShort() {

    }

    @Override
    public void onLongToken() {
        // An expired long token sends the user to the login flow through TokenUtil.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void showLoading() {
        // The loading indicator is shown and hidden with the base class's load and hide.
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain every id bound with @BindView above.
        return R.layout.activity_zxing_pay_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the EventBus registration in initView. Dismissing the last
        // dialog keeps it from outliving the activity.
        unregisterEventBus(this);
        if (dialogBuySub != null) {
            dialogBuySub.dismiss();
        }
    }
}
