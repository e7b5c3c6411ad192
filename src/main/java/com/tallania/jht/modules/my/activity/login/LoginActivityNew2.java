/*
 * Second login step: verifies a phone number with an SMS code. It either logs in directly or, when
 * started with IS_BINDING_KEY true, binds that phone to a WeChat unionId. In normal mode initData
 * fills the phone from the "phone_number" extra and asks the presenter for a code at once. In
 * binding mode the user types the number and taps the code button. A successful code request
 * starts a 60-second countdown on that button. The login button validates phone and code before
 * calling wxLogin or getLoginSuccess, and either success callback saves user data, opens
 * MainActivity and finishes. A layout listener slides the form up when the keyboard covers it.
 */
package com.tallania.jht.modules.my.activity.login;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.InputType;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.bean.person.LoginInfoBean;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.SavePersonDataUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.KeyboardHelper;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.CodeBean;
import com.tallania.jht.view.EditHintView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityNew2 extends BaseActivityNew<LoginContract2.Present> implements
        LoginContract2.View {

    @BindView(R.id.tv_welcom)
    TextView tv_welcom;
    @BindView(R.id.tv_jht_txt)
    TextView tv_jht_txt;
    @BindView(R.id.view_et_phone)
    EditHintView view_et_phone;
    @BindView(R.id.view_et_pwd)
    EditHintView view_et_pwd;
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;
    @BindView(R.id.btn_login)
    Button btn_bind;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;//键盘弹出滑动
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.view_et_invite_code)
    EditHintView view_et_invite_code;

    private int loginFrom;
    private String phoneStr = "";
    private String passwordStr = "";
    /**
     * Countdown for the resend button; a new one is created on each successful code request.
     */
    private CountDownTimer timers;
    /**
     * A bottom shift larger than this, a third of the screen height, counts as the keyboard
     * opening or closing.
     */
    private int keyHeight;
    /**
     * Set once from IS_BINDING_KEY. It switches the texts in initView, skips the automatic code
     * request in initData and picks the presenter call in loginInit.
     */
    private boolean isWxBinding = false;
    /**
     * Overwritten in initView by the "unionId" extra, which is null when the extra is absent, as
     * in normal login.
     */
    private String unionId = "";
    private Button btn_code;
    private KeyboardHelper keyboardHelper;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_new2;
    }

    @Override
    protected LoginContract2.Present createPresenter() {
        return new LoginContract2.Present(this);
    }

    @Override
    public void initView() {
        mTitleBar.setVisibility(View.GONE);
        isWxBinding = getIntent().getBooleanExtra("IS_BINDING_KEY", false);
        unionId = getIntent().getStringExtra("unionId");
        view_et_phone.setMaxInputLength(11);
        // Binding mode hides the protocol line and relabels title, hint and button; normal mode
        // makes the invite-code field numeric.
        if (isWxBinding) {
            tv_welcom.setText("绑定手机号");
            tv_jht_txt.setText("为确保你账号的安全及正常使用，依《网络安全法》相关要求账号需要绑定手机号码");
            tv_protocol.setVisibility(View.GONE);
            btn_bind.setText("绑定");
        } else {
            view_et_invite_code.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv_jht_txt.setText("验证码已发送至");
        }
        keyHeight = getResources().getDisplayMetrics().heightPixels / 3;//软键盘的高度
        initScrollListener();
        initProtocol();
    }

    private void initScrollListener() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;    //滑动禁用
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keyboard opened when the bottom shrinks by more than keyHeight. On a 1920-pixel
                // screen keyHeight is 640, so a bottom dropping from 1800 to 1000 (800) counts.
                // The zero checks skip layouts where a bottom is 0.
                if (bottom != 0 && oldBottom != 0 && oldBottom - bottom > keyHeight) {//键盘弹起了
                    // offset is how far the form's bottom now lies below the visible bottom:
                    // content bottom 1500 against bottom 1000 moves the form up 500 pixels over
                    // 300 ms.
                    int offset = content.getBottom() - bottom;
                    if (offset > 0) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(content, "translationY", 0.0f, -offset);
                        animator.setDuration(300);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                    }
                } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
                    if ((content.getBottom() - oldBottom) > 0) {//键盘关闭了
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                    }
                }
            }
        });
    }

    private void initProtocol() {
        // Builds the agreement line with one clickable span; the LinkMovementMethod set below is
        // what makes taps on the span reach onClick.
        tv_protocol.setText(new SpanUtils()
                .append("登录即表示你已阅读，并同意")
                .append("《用户服务协议》").setForegroundColor(getResources().getColor(R.color.base_text_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        statistics("registKey", "查看协议", "registTeackToView");
                        Intent intent = new Intent(mCurrentActivity, WebViewPublicActivity.class);
                        intent.putExtra("webView", "http://protocol.example/agreement.html");
                        intent.putExtra("title", "用户服务协议");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the colored link text but drops the default underline.
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void goHere(Context mContext, int loginFrom, int loginType) {
        Intent intent = new Intent(mContext, LoginActivityNew2.class);
        intent.putExtra("loginFrom", loginFrom);
        intent.putExtra("loginType", loginType);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        // Null when the intent carries no "phone_number".
        phoneStr = getIntent().getStringExtra("phone_number");
        view_et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        view_et_phone.setMaxInputLength(11);
        view_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
        // The code button belongs to the code field view; its clicks go to setClick.
        btn_code = view_et_pwd.getBtn_todo();
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick();
            }
        });
        // Released again in onDestroy, so it must exist before the activity can be destroyed.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.onCreate();
        if (!isWxBinding) {
            view_et_phone.setEditText(phoneStr);
            view_et_phone.requestFocus();
            // Normal mode asks for a code right away for the number from the first screen;
            // getCodeSuccess then starts the countdown.
            mPresenter.getRegisterCode("1", phoneStr);
        }
    }

    private void setClick() {
        statistics("registKey", "获取验证码", "registTeackVocode");
        // Re-reads the phone field at click time, so the number the user typed or edited is used.
        phoneStr = view_et_phone.getInputText();
        if (StrUtils.isString(phoneStr)) {
            UIUtils.showToast("请输入手机号！");
            return;
        }
        mPresenter.getRegisterCode("1", phoneStr);
    }

    @OnClick({R.id.btn_login, R.id.iv_back2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                statistics("loginKey", "登录", "login_teachHuiTong_100");
                phoneStr = view_et_phone.getInputText();
                passwordStr = view_et_pwd.getInputText();
                loginInit();
                break;
            case R.id.iv_back2:
                // Here back only closes this screen, unlike the first screen, which exits the app.
                finish();
                break;
        }
    }

    private void setCountTimer() {
        btn_code.setEnabled(false);
        // Counts 60000 ms in 1000 ms ticks. With 45300 ms left the label reads "45秒后重发", since
        // integer division drops the remainder. onFinish re-enables the button and restores its
        // label.
        timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_code != null)
                    btn_code.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                if (btn_code != null)
                    btn_code.setEnabled(true);
                btn_code.setText(UIUtils.getResource().getString(R.string.register_btn_code));
            }
        };
        timers.start();
    }

    /**
     * Checks run in order: phone present, code present, code at least 6 characters. The first
     * failure toasts and stops, so a code "12345" stops at the length check.
     */
    private void loginInit() {
        if (StrUtils.isString(phoneStr)) {
            UIUtils.showToast("请输入手机号！");
            return;
        }
        if (StrUtils.isString(passwordStr)) {
            UIUtils.showToast("验证码不能为空！");
            return;
        }
        if (passwordStr.length() < 6) {
            UIUtils.showToast("验证码不能小于6位！");
            return;
        }
        // The invite code is read here and sent in both modes, even when empty.
        String inviteCode = view_et_invite_code.getInputText();
        if (isWxBinding) {  // 绑定手机
            mPresenter.wxLogin(phoneStr, passwordStr, unionId, inviteCode);
        } else {
            // The device token stored under "deviceToken", or empty if none was saved, goes with
            // the login request.
            mPresenter.getLoginSuccess(phoneStr, passwordStr, PreUtils.getString("deviceToken", ""), "1", inviteCode);
        }
    }


    @Override
    public void onLoginSuccess(String data) {
        try {
            // Reads data.userAccount for the Umeng profile sign-in. A JSON parse failure is only
            // logged, and the raw string is still saved and MainActivity opened.
            JSONObject jo = new JSONObject(data);
            MobclickAgent.onProfileSignIn(jo.optJSONObject("data").optString("userAccount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SavePersonDataUtil.saveData(data);
        startActivity(new Intent(mCurrentActivity, MainActivity.class));
        finish();
    }

    @Override
    public void getCodeSuccess(CodeBean data) {
        setCountTimer();
    }

    @Override
    public void onLoginSuccess(LoginInfoBean bean) {
        // Bean variant of the success path: saves bean.data, then opens MainActivity and finishes
        // like the string variant.
        SavePersonDataUtil.saveData(bean.data);
        startActivity(new Intent(mCurrentActivity, MainActivity.class));
        finish();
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
        // As on the first screen, the message is shown inline and toasted.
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
        // Releases the helper created in initData.
        keyboardHelper.onDestroy();
    }

    private void statistics(String key, String value, String eventId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        MobclickAgent.onEvent(this, eventId, params);
    }
}
