/*
 * Registers an account with the same checks and presenter calls as RegisterActivity, but reads its
 * input from EditHintView fields, and the code field's own button requests the SMS code. The
 * agreement text is a clickable span that opens the agreement page, and the checkbox must be
 * ticked before registering. A successful code request disables that button for a 60-second
 * countdown. A successful registration saves the response and the converted password and opens
 * MainActivity. Input errors appear only as toasts, and the layout is not shifted for the
 * keyboard.
 */
package com.tallania.jht.modules.my.activity.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.SavePersonDataUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.CodeBean;
import com.tallania.jht.view.EditHintView;

import java.util.HashMap;

public class RegisterActivityNew extends BaseActivityNew<RegisterPresent> implements IRegisterView {
    @BindView(R.id.view_et_phone)
    EditHintView view_et_phone;
    @BindView(R.id.view_et_code)
    EditHintView view_et_code;
    @BindView(R.id.view_et_coupon)
    EditHintView view_et_coupon;
    @BindView(R.id.view_et_pwd)
    EditHintView view_et_pwd;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.register_checkbox)
    CheckBox registerCheckbox;

    /**
     * Not bound by ButterKnife; it is taken from view_et_code in initView, so it is null until
     * initView runs.
     */
    private Button btn_code;

    /**
     * Set on each click; passwordStr must still hold the submitted password when
     * getRegisterSuccess reads it.
     */
    private String phoneStr = "";
    private String codeStr = "";
    private String passwordStr = "";
    private String agentStr = "";
    boolean showPassword = false;

    private CountDownTimer timers;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register_new;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected RegisterPresent createPresenter() {
        return new RegisterPresent(this);
    }


    @Override
    public void initView() {
        // Hides the title bar supplied by BaseActivityNew.
        mTitleBar.setVisibility(View.GONE);
        // The code button sits inside the code field and is wired by hand, since it is not in the
        // @OnClick list.
        btn_code = view_et_code.getBtn_todo();
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick();
            }
        });
        // Phone, code and coupon take numeric input; the password uses text input, is masked, and
        // gets setMaxInputLength(20), while onViewClicked separately requires at least 6
        // characters.
        view_et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        view_et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        view_et_coupon.setInputType(InputType.TYPE_CLASS_NUMBER);
        view_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
        view_et_pwd.getEt_input().setTransformationMethod(PasswordTransformationMethod.getInstance());
        view_et_pwd.setMaxInputLength(20);
        initProtocol();
    }


    /**
     * Requests an SMS code for the phone as entered, without the space removal the register branch
     * applies; the countdown starts only from getCodeSuccess.
     */
    private void setClick() {
        statistics("registKey", "获取验证码", "registTeackVocode");
        phoneStr = view_et_phone.getInputText();
        if (StrUtils.isString(phoneStr)) {
            UIUtils.showToast("请输入手机号！");
            return;
        }
        mPresenter.getRegisterCode("1", phoneStr);
    }

    /**
     * 协议阅读说明
     */
    private void initProtocol() {
        // SpanUtils applies the color and the click span to the segment appended just before them,
        // so only 《用户服务协议》 is colored and clickable.
        tv_protocol.setText(new SpanUtils().append("我已阅读并同意").append("《用户服务协议》")
                .setForegroundColor(getResources().getColor(R.color.base_text_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        statistics("registKey", "查看协议", "registTeackToView");

                        Intent intent = new Intent(RegisterActivityNew.this, WebViewPublicActivity.class);
                        intent.putExtra("webView", "http://res.example/agreement.html");
                        intent.putExtra("title", "用户服务协议");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline while the span stays clickable.
                        ds.setUnderlineText(false);
                    }
                }).create());
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the listed ids reach this handler; the code button is handled by setClick instead.
     */
    @OnClick({R.id.iv_back2, R.id.btn_register, R.id.register_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.register_img_code:
                if (showPassword) {
                } else {
                }
                //最后在取反
                showPassword = !showPassword;
                break;
            case R.id.register_checkbox:
                if (registerCheckbox.isChecked()) {
                    statistics("registKey", "同意协议", "registTeackAgree");
                } else {
                    statistics("registKey", "不同意协议", "registTeackNoAgree");
                }
                break;
            case R.id.btn_register:
                // Reported before validation, so failed attempts are counted as well.
                statistics("registKey", "注册", "registTeackClick");
                phoneStr = view_et_phone.getInputText();
                //去除掉空格
                phoneStr = phoneStr.replace(" ", "");
                // Checks run in this order: phone, code, password present, at least 6 characters,
                // no special characters, then the checkbox; each failure shows a toast and returns
                // before the presenter is called. Only the phone has spaces removed, e.g. "138
                // 1234 5678" becomes "13812345678".
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    return;
                }
                codeStr = view_et_code.getInputText();
                if (StrUtils.isString(codeStr)) {
                    UIUtils.showToast("请输入验证码！");
                    return;
                }
                passwordStr = view_et_pwd.getInputText();

                if (StrUtils.isString(passwordStr)) {
                    UIUtils.showToast("请输入密码！");
                    return;
                }
                if (passwordStr.length() < 6) {
                    UIUtils.showToast("密码不能小于6位！");
                    return;
                }

                if (StrUtils.containSpecialCode(passwordStr)) {
                    UIUtils.showToast("密码不能包含特殊符号！");
                    return;
                }
                // The coupon field fills agentStr and is optional; an empty value is still sent.
                agentStr = view_et_coupon.getInputText();

                if (!registerCheckbox.isChecked()) {
                    UIUtils.showToast("尚未同意《用户服务协议》");
                    return;
                }
                // Same request as in RegisterActivity, with the stored deviceToken preference
                // (empty string when absent) and the same fixed numeric arguments.
                mPresenter.getRegister(phoneStr, passwordStr, codeStr, agentStr, 1, 0, PreUtils.getString("deviceToken", ""), 1);
                break;
            default:
                break;
        }
    }

    /**
     * 60-second countdown in 1-second ticks, so 30,400 ms left shows "30秒后重发"; only the button's
     * state and label change, because getCodeSuccess here does not recolor it.
     */
    private void setCountTimer() {
        timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_code != null) {
                    btn_code.setText(millisUntilFinished / 1000 + "秒后重发");
                }
            }

            @Override
            @SuppressLint("NewApi")
            public void onFinish() {
                // Restores the enabled and focusable state and the default label that
                // getCodeSuccess and onTick changed.
                if (btn_code != null) {
                    btn_code.setEnabled(true);
                }
                btn_code.setFocusable(true);
                btn_code.setText(UIUtils.getResource().getString(R.string.register_btn_code));
            }
        };

        timers.start();
    }

    @Override
    public void getCodeSuccess(CodeBean post) {
        UIUtils.showToast("短信已发送");
        // The disabled button blocks new code requests until onFinish re-enables it.
        btn_code.setEnabled(false);
        btn_code.setFocusable(false);
        setCountTimer();

    }

    @Override
    public void getRegisterSuccess(String post) {
        // Saves the raw response via SavePersonDataUtil and stores StrUtils.convertMD5 of the last
        // submitted password under the "passwordStr" preference key.
        SavePersonDataUtil.saveData(post);
        //保存md5密码
        PreUtils.putString("passwordStr", StrUtils.convertMD5(passwordStr));
        Intent intent = new Intent(mCurrentActivity, MainActivity.class);
        startActivity(intent);
        // finish closes the form, so going back from MainActivity does not return to it.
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
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    //记得加上activity的生命周期，防止内存泄漏
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks and onFinish from touching btn_code after the activity is
        // destroyed.
        if (timers != null) {
            timers.cancel();
            timers = null;
        }
    }

    /**
     * 友盟统计方法
     *
     * @param key     类型标识
     * @param value   类型描述
     * @param eventId 事件ID
     */
    private void statistics(String key, String value, String eventId) {
        // Sends one key-to-value entry under eventId; every call in this class uses the key
        // "registKey".
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, eventId, map);
    }
}
