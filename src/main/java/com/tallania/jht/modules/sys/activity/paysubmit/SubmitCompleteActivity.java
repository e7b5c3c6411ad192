/*
 * Shows the payment screen for an additional service order, lets the user choose Alipay or WeChat,
 * and starts payment through the chosen SDK. initData reads the order number, the additional id
 * and an AdditionalBean from the launching intent. The pay button asks the presenter for payment
 * data, which comes back in getPayData and goes to aliPay or wechatPay depending on type. The
 * Alipay result arrives on a worker thread and is posted to mHandler. The WeChat result is read in
 * onResume once b_code marks a payment as started. A successful payment through either channel
 * opens AdditionalSuccessActivity with the order number and closes this screen.
 */
package com.tallania.jht.modules.sys.activity.paysubmit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.activity.additionalsuccess.AdditionalSuccessActivity;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.sys.entity.PayBean;

import flyn.Eyes;

import java.util.HashMap;
import java.util.Map;

public class SubmitCompleteActivity extends BaseActivity<SubmitCompletePresent> implements ISubmitCompleteView {
    @BindView(R.id.pay_complete_return)
    ImageView payCompleteReturn;
    @BindView(R.id.pay_complete_account_img)
    ImageView payCompleteAccountImg;
    @BindView(R.id.pay_complete_account_number)
    TextView payCompleteAccountNumber;
    @BindView(R.id.pay_complete_account_content)
    TextView payCompleteAccountContent;
    @BindView(R.id.pay_complete_account_success)
    TextView payCompleteAccountSuccess;
    @BindView(R.id.pay_complete_rel1)
    RelativeLayout payCompleteRel1;
    @BindView(R.id.pay_check_wechat)
    ImageView payCheckWechat;
    @BindView(R.id.pay_wechat_img)
    ImageView payWechatImg;
    @BindView(R.id.pay_tv_wechat)
    TextView payTvWechat;
    @BindView(R.id.pay_init_wechat)
    TextView payInitWechat;
    @BindView(R.id.pay_wechat_rel)
    RelativeLayout payWechatRel;
    @BindView(R.id.pay_check_alipay)
    ImageView payCheckAlipay;
    @BindView(R.id.pay_alipay_img)
    ImageView payAlipayImg;
    @BindView(R.id.pay_tv_alipay)
    TextView payTvAlipay;
    @BindView(R.id.pay_init_alipay)
    TextView payInitAlipay;
    @BindView(R.id.pay_alipay_rel)
    RelativeLayout payAlipayRel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.apply_four_title)
    TextView applyFourTitle;
    @BindView(R.id.apply_four_price_s)
    TextView applyFourPriceS;
    @BindView(R.id.apply_four_price_yj)
    TextView applyFourPriceYj;
    @BindView(R.id.apply_four_deatil)
    TextView applyFourDeatil;
    @BindView(R.id.apply_four_sel)
    ImageView applyFourSel;
    /**
     * These start empty, but initData replaces them with intent extras that can be null if the
     * caller did not set them.
     */
    String orderNumber = "";
    String pkAdditionalId = "";
    /**
     * Chosen channel: 1 means Alipay and 2 means WeChat; it starts at 1 until the user taps a
     * channel row.
     */
    private int type = 1;

    @Override
    protected SubmitCompletePresent createPresenter() {
        return new SubmitCompletePresent(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_submit_complete;
    }

    @Override
    public void initView() {
        super.initView();
        Eyes.translucentStatusBar(this, true);
        // msgApi and req are created here so that the later wechatPay call can fill req and send
        // it.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        req = new PayReq();
        // wechatPay registers again with the app id returned by the server before sending.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");


    }

    @Override
    public void initData() {
        // layout1 is hidden only when fromTag equals AddedServiceActivity; any other value, or no
        // value, leaves it visible.
        fromTag = getIntent().getStringExtra("fromTag");
        if(!TextUtils.isEmpty(fromTag)){
            if(fromTag.equals("AddedServiceActivity")){
                layout1.setVisibility(View.GONE);//缴纳追加阐述跳转界面
            }
        }
        orderNumber = getIntent().getStringExtra("orderNumber");
        pkAdditionalId = getIntent().getStringExtra("pkAdditionalId");
        // additionalBean can be null here; the pay button and the token retry read
        // additionalBean.prix, so the pay button does nothing if no data was passed.
        additionalBean = (AdditionalBean) getIntent().getSerializableExtra("additionalData");
        if (additionalBean != null) {
            tvPrice.setText("¥" + additionalBean.prix);
            setAdditionalData(additionalBean);
        }
    }

    @OnClick({R.id.pay_alipay_rel, R.id.pay_complete_return, R.id.pay_init_alipay, R.id.pay_wechat_rel, R.id.pay_init_wechat, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_alipay_rel:
                map = new HashMap<>();
                map.put("courseSumitKey", "支付宝");
                // 事件统计
                MobclickAgent.onEvent(this, "courseSumitApliy", map);
                // Choosing a channel only sets type and updates the check icons; no request is
                // sent until tv_pay is tapped.
                type = 1;
                // 状态类型
                isPay();
                break;
            case R.id.pay_wechat_rel:
                map = new HashMap<>();
                map.put("courseSumitKey", "微信");
                // 事件统计
                MobclickAgent.onEvent(this, "courseSumitWechat", map);
                //状态为微信
                type = 2;
                isPay();
                break;
            case R.id.pay_complete_return:
                finish();
                break;
            case R.id.tv_pay:
                if (additionalBean == null) {
                    break;
                }
                // On Android 6.0 and later, both phone-state and storage permissions must already
                // be granted. Otherwise they are requested and this tap goes no further.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判读动态权限
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        // The presenter's reply reaches getPayData, which reads type at that
                        // moment, so the SDK used is the channel selected when the reply arrives.
                        mPresenter.AdditionalPay(orderNumber, type, additionalBean.prix, pkAdditionalId);
                    }else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE  }, PERMISSIONS_REQUEST_CODE);
                    }
                }else { //小于6.0直接执行
                    mPresenter.AdditionalPay(orderNumber, type, additionalBean.prix, pkAdditionalId);
                }

                break;
            case R.id.pay_init_alipay:
                map = new HashMap<>();
                map.put("courseSumitKey", "支付宝交易限额");
                // 事件统计
                MobclickAgent.onEvent(this, "courseSumitApliyMoney", map);
                // The two limit rows open fixed static pages in the shared web view screen, each
                // with a title extra.
                Intent intentAli = new Intent(SubmitCompleteActivity.this, WebViewPublicActivity.class);//跳转详情界面
                intentAli.putExtra("webView", "http://static.example/alipay.html");
                intentAli.putExtra("title", "支付宝交易限额");
                startActivity(intentAli);
                break;
            case R.id.pay_init_wechat:
                map = new HashMap<>();
                map.put("courseSumitKey", "微信交易限额");
                // 事件统计
                MobclickAgent.onEvent(this, "courseSumitWechatMoney", map);
                Intent intentWechat = new Intent(SubmitCompleteActivity.this, WebViewPublicActivity.class);//跳转详情界面
                intentWechat.putExtra("webView", "http://static.example/wx.html");
                intentWechat.putExtra("title", "微信交易限额");
                startActivity(intentWechat);

                break;
            default:
                break;
        }
    }

    /**
     * Keeps the two check icons in step with type; a value other than 1 or 2 leaves both icons
     * unchanged.
     */
    private void isPay() {
        if (type == 2) {
            //微信
            payCheckWechat.setImageResource(R.mipmap.pay_check_hover);
            payCheckAlipay.setImageResource(R.mipmap.pay_check);
        } else if (type == 1) {
            //支付宝
            payCheckWechat.setImageResource(R.mipmap.pay_check);
            payCheckAlipay.setImageResource(R.mipmap.pay_check_hover);
        }
    }

    // 对外追加阐述数据填充
    private void setAdditionalData(final AdditionalBean additionalData) {
        applyFourTitle.setText(additionalData.name);
        applyFourPriceS.setText(additionalData.cheap);
        applyFourPriceYj.setText(additionalData.price);
        // Opens the bean's detail URL in the shared web view screen; unlike the limit pages, no
        // title extra is passed.
        applyFourDeatil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubmitCompleteActivity.this, WebViewPublicActivity.class);//跳转详情界面
                intent.putExtra("webView", additionalData.detail);
                startActivity(intent);
            }
        });
    }

    /**
     * The message what-code used to mark Alipay results sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 10086;
    private String fromTag;
    private IWXAPI msgApi;
    private PayReq req;
    // 微信支付状态，1 表示已发起微信支付
    private int b_code = -1;
    // 事件统计参数
    private HashMap<String, String> map;
    private AdditionalBean additionalBean;//追加传来的
    /**
     * Matched in onRequestPermissionsResult to recognise the reply to the tv_pay permission
     * request.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;//权限请求码
    /**
     * Chooses the SDK from the current type; any other value of type drops the payment data.
     */
    @Override
    public void getPayData(PayBean payBean) {
        if (type == 1) {
            //支付宝调用阿里支付
            aliPay(payBean);
        } else if (type == 2) {
            //微信调用微信支付
            wechatPay(payBean);
        }
    }

    /**
     * Only reports a denial. An empty result array counts as rejected. When everything is granted
     * nothing is started, so the user has to tap pay again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
            UIUtils.showToast(getString(R.string.permission_rejected));
            return;
            }
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    UIUtils.showToast(getString(R.string.permission_rejected));
                    return;
                }
            }

        }
    }
    @Override
    public void showLoading() {
        // 加载
        load();
    }
    @Override
    public void hideLoading() {
        // 关闭
        hide();
    }

    /********************************Token获取成功接口回调***************************************/
    @Override
    public void onShortToken() {
        // After a short-token failure, a new token is requested and the same pay request is
        // repeated with the stored order number, type, price and additional id.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.AdditionalPay(orderNumber, type, additionalBean.prix, pkAdditionalId);
            }
        });
    }
    /********************************长token无效，调用登录接口回调***************************************/
    @Override
    public void onLongToken() {
        // A failed long token cannot be renewed, so the login flow is started.
        TokenUtil.startLogin(this);
    }
    /**************************自定义失败回调接口**********************************************************/
    @Override
    public void onErrorMsg(String message) {
        UIUtils.showToast(message);
    }

    /****************************************
     * 支付宝
     *******************************************/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler is created while the activity is built on the main thread, so results are
        // handled there and may safely update the UI.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = result.get("resultStatus");
                    // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                    String resultInfo = result.get("memo");
                    // TextUtils.equals also returns false when resultStatus is null, so a missing
                    // status ends in the unknown-result toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        UIUtils.showToast("支付成功");
                        // On success the order number is passed on and this screen is finished, so
                        // the back key does not return to the paid order.
                        Intent intent = new Intent(mContext, AdditionalSuccessActivity.class);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        UIUtils.showToast("正在处理中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 支付失败
                        UIUtils.showToast("订单支付失败。" + "(" + resultInfo + ")");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        // 重复请求
                        UIUtils.showToast("请勿重复请求");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 取消订单
                        UIUtils.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        UIUtils.showToast("网络连接出错");
                    } else {
                        // 未知
                        UIUtils.showToast("未知结果");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map comes
     * back to the main thread as an SDK_PAY_FLAG message through mHandler.
     */
    private void aliPay(final PayBean payBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SubmitCompleteActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payBean.object.alipayStr, true);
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
     * Copies the prepay fields from the server's nonceStr object into req and sends it through the
     * WeChat API. The outcome is not returned here; it is checked in onResume after the user comes
     * back.
     */
    private void wechatPay(PayBean bean) {

        // 标记已发起微信支付
        b_code = 1;
        // The bean's packageX field supplies the request's packageValue.
        req.appId = bean.object.nonceStr.appId;
        req.partnerId = bean.object.nonceStr.partnerId;
        req.prepayId = bean.object.nonceStr.prepayId;
        req.packageValue = bean.object.nonceStr.packageX;
        req.nonceStr = bean.object.nonceStr.nonceStr;
        req.timeStamp = bean.object.nonceStr.timeStamp;
        req.sign = bean.object.nonceStr.sign;
        // 注册微信支付
        msgApi.registerApp(bean.object.nonceStr.appId);
        msgApi.sendReq(req);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // b_code is 1 only after wechatPay has run, so ordinary resumes skip this check. A stored
        // weChat_code of "0" counts as success. Any other value, including the default "-1" when
        // nothing was stored, shows failure and resets b_code so the failure toast appears once.
        if (b_code == 1) {
            if (PreUtils.getString("weChat_code", "-1").equals("0")) {
                UIUtils.showToast("支付成功");
                Intent intent = new Intent(mContext, AdditionalSuccessActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                startActivity(intent);
                finish();
            } else {
                b_code = -1;
                UIUtils.showToast("支付失败!");
            }
        }
    }
}
