/*
 * First login screen. It reads a phone number, prefilled from the "phoneStr" preference, and
 * passes it to LoginActivityNew2 for code verification, or it signs in through WeChat. The WeChat
 * route gets a unionid from the Umeng platform-info callback or from a broadcast that WXBroadcast
 * turns into onSuccess/onFail, and both paths hand it to the presenter's wxUserLogin. The
 * presenter replies through getWxInfoSuccess. That either saves the account and opens
 * MainActivity, or, for an unbound account, shows a dialog that opens LoginActivityNew2 in binding
 * mode with the stored unionId. The receiver is registered in onStart and unregistered in
 * onDestroy.
 */
package com.tallania.jht.modules.my.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveno.shjh.trade.share.WXLoginStatuListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tallania.jht.R;
import com.tallania.jht.bean.person.LoginInfoBean;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.SavePersonDataUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.view.EditHintView;
import com.tallania.jht.view.dialog.BaseTipDialog2;

import java.util.HashMap;
import java.util.Map;

public class LoginActivityNew extends BaseActivityNew<LoginContract1.Present> implements
        LoginContract1.View, WXLoginStatuListener {

    @BindView(R.id.view_et_phone)
    EditHintView view_et_phone;
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;//键盘弹出滑动
    @BindView(R.id.content)
    ConstraintLayout content;

    private int loginFrom;
    private String phoneStr = "";
    /**
     * Last WeChat unionid received, from either path, kept so the new-account dialog can pass it
     * on to the binding screen.
     */
    private String unionId;
    /**
     * Created on first need and reused for later shows.
     */
    BaseTipDialog2 accountTipDialog;

    private IWXAPI mWXApi;
    private int keyHeight;
    private WXBroadcast wxBroadcast;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected LoginContract1.Present createPresenter() {
        return new LoginContract1.Present(this);
    }


    @Override
    public void initView() {
        // mWXApi is read only by wxLogin, to check that the WeChat client is installed before
        // authorization starts.
        mWXApi = WXAPIFactory.createWXAPI(this, null);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        mTitleBar.setVisibility(View.GONE);
        // The activity itself is the listener, so received broadcasts end in this class's
        // onSuccess or onFail.
        wxBroadcast = new WXBroadcast(this);
        keyHeight = getResources().getDisplayMetrics().heightPixels / 3;//软键盘的高度
        initScrollListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This action string must match the one WXBroadcast.onReceive compares against, or the
        // intent is ignored.
        IntentFilter filter = new IntentFilter("com.tallania.jht.modules.my.activity.PersonalInforActivity");
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxBroadcast, filter);
        }
    }

    private void initScrollListener() {
        // Consuming every touch stops the user from scrolling the form by hand.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;    //滑动禁用
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });
    }


    /**
     * Any Context can open this screen; the two ints travel as the extras "loginFrom" and
     * "loginType".
     */
    public static void goHere(Context mContext, int loginFrom, int loginType) {
        Intent intent = new Intent(mContext, LoginActivityNew.class);
        intent.putExtra("loginFrom", loginFrom);
        intent.putExtra("loginType", loginType);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        // Restores the last number saved under "phoneStr", defaulting to empty so the field starts
        // blank when nothing was saved.
        phoneStr = PreUtils.getString("phoneStr", "");
        view_et_phone.setEditText(phoneStr);
        // At most 11 characters, entered with a numeric keyboard.
        view_et_phone.setMaxInputLength(11);
        view_et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        view_et_phone.getEt_input().requestFocus();
    }

    @OnClick({R.id.btn_login, R.id.iv_wx, R.id.iv_back2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                statistics("loginKey", "登录", "login_teachHuiTong_100");
                // The field is read at click time, so edits made after initData are used.
                phoneStr = view_et_phone.getInputText();
                loginInit();
                break;
            case R.id.iv_wx:
                wxLogin();
                break;
            case R.id.iv_back2:
                exitApp();
                break;
        }
    }

    // 微信授权登录
    private void wxLogin() {
        // Without the WeChat client the Umeng authorization is never started, only a toast is
        // shown.
        if (!mWXApi.isWXAppInstalled()) {
            UIUtils.showToast("您还未安装微信客户端");
            return;
        }
        final UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The unionid is stored before the request so showAccountDialog can forward it if
                // the account turns out to be unbound.
                unionId = data.get("unionid");
                mPresenter.wxUserLogin(data.get("unionid"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                MLog.i("umeng", t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }


    /**
     * Relays the result broadcast to its listener. A nonzero "flag" extra means success, with the
     * "code" extra passed on as the unionid; zero means failure.
     */
    private class WXBroadcast extends BroadcastReceiver {

        private WXLoginStatuListener mListener;

        public WXBroadcast(WXLoginStatuListener listener) {
            mListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.tallania.jht.modules.my.activity.PersonalInforActivity")) {
                // getIntExtra defaults to 0, so an intent without "flag" counts as failure; a flag
                // of 1 gives true.
                boolean result = intent.getIntExtra("flag", 0) == 0 ? false : true;
                if (result) {
                    mListener.onSuccess(intent.getStringExtra("code"));
                } else {
                    mListener.onFail();
                }
            }
        }
    }

    private void showAccountDialog() {
        if (accountTipDialog == null) {
            // sure() opens LoginActivityNew2 with IS_BINDING_KEY true, so that screen binds a
            // phone to the unionId instead of logging in; dismiss does nothing.
            accountTipDialog = new BaseTipDialog2(this).setContent("该微信号首次使用\n继续登录将产生一个新的账号", "取消", "生成新账号").setListener(new BaseTipDialog2.ClickListener() {
                @Override
                public void sure() {
                    Intent intent = new Intent(mCurrentActivity, LoginActivityNew2.class);
                    // phoneStr is whatever was last read from the field or preference, possibly
                    // empty; in binding mode the next screen does not put it into its phone field.
                    intent.putExtra("phone_number", phoneStr);
                    intent.putExtra("IS_BINDING_KEY", true);
                    intent.putExtra("unionId", unionId);
                    startActivity(intent);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        accountTipDialog.show();
    }


    private void loginInit() {
        // When StrUtils.isString reports true for the number, a toast asks for it and nothing
        // starts; otherwise the number goes to the code-verification screen.
        if (StrUtils.isString(phoneStr)) {
            UIUtils.showToast("请输入手机号！");
            return;
        }
        Intent intent = new Intent(this, LoginActivityNew2.class);
        intent.putExtra("phone_number", phoneStr);
        startActivity(intent);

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
    public void ToastErrorMessage(String message) {
        // The message is shown inline and toasted; the tip stays visible until this screen is
        // left.
        tv_error_tip.setVisibility(View.VISIBLE);
        tv_error_tip.setText(message);
        UIUtils.showToast(message);
    }

    @Override
    public void onLongToken(int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onStart.
        unregisterReceiver(wxBroadcast);
    }

    private void statistics(String key, String value, String eventId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        MobclickAgent.onEvent(this, eventId, params);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through exitApp instead of returning to an earlier screen.
        exitApp();
    }

    @Override
    public void onSuccess(String code) {
        // On the broadcast path the code is treated as the unionid, exactly like the Umeng path.
        unionId = code;
        mPresenter.wxUserLogin(code);
    }

    @Override
    public void onFail() {
        ToastUtil.toastShort("获取unionid失败");
    }

    @Override
    public void getWxInfoSuccess(LoginInfoBean bean) {
        // isBinding 0 means the WeChat account has no linked phone yet; nothing is saved and the
        // user is offered a new account instead.
        if (bean.data.isBinding == 0) {//false表示没绑定
            showAccountDialog();
            return;
        }
        // User data is saved before MainActivity opens, and finish removes this screen from the
        // back stack.
        SavePersonDataUtil.saveData(bean.data);
        startActivity(new Intent(mCurrentActivity, MainActivity.class));
        finish();
    }

}
