/*
 * Alternate forgot-password screen built on BaseActivityNew and EditHintView inputs, sharing
 * ForgetPresent and IForgetView with the older screen. The send-code button comes from the code
 * field itself and gets its listener in setClick. The finish button checks phone, code and both
 * passwords in the same order before calling the presenter. A successful code request starts a
 * 60-second resend countdown, and a successful reset or a long-token failure opens login. Errors
 * appear as toasts and, for mismatched passwords, as an inline tip too.
 */
package com.tallania.jht.modules.my.activity.forget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.entity.CodeBean;
import com.tallania.jht.view.EditHintView;

import java.util.HashMap;

/**
 * @Description:忘记密码
 */
public class ForgetActivityNew extends BaseActivityNew<ForgetPresent> implements IForgetView {
    @BindView(R.id.view_et_phone)
    EditHintView view_et_phone;
    @BindView(R.id.view_et_code)
    EditHintView view_et_code;
    /**
     * Holds the repeated password, read into passNextStr when the finish button is clicked.
     */
    @BindView(R.id.view_et_coupon)
    EditHintView view_et_pwd2;
    @BindView(R.id.view_et_pwd)
    EditHintView view_et_pwd;
    @BindView(R.id.iv_back2)
    ImageView iv_back2;
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;

    /**
     * One third of the display height in pixels, set in initView; e.g. a 1920 px screen gives 640.
     */
    private int keyHeight;
    private String phoneStr = "";
    private String codeStr = "";
    private String passwordStr = "";
    private String passNextStr = "";

    private CountDownTimer timers;
    /**
     * Send-code button owned by the code field; it is null until initView fetches it.
     */
    Button btn_code;

    @Override
    protected ForgetPresent createPresenter() {
        return new ForgetPresent(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitleBar.setVisibility(View.GONE);
        // Must run before setClick, which attaches its listener to this button.
        btn_code = view_et_code.getBtn_todo();
        view_et_code.setInputType(2);
        view_et_phone.setInputType(2);
        view_et_pwd.setInputType(1);
        view_et_pwd2.setInputType(1);
        // Both password fields mask their input and cap it at 20 characters.
        view_et_pwd.getEt_input().setTransformationMethod(PasswordTransformationMethod.getInstance());
        view_et_pwd2.getEt_input().setTransformationMethod(PasswordTransformationMethod.getInstance());
        view_et_pwd.setMaxInputLength(20);
        view_et_pwd2.setMaxInputLength(20);
        setClick();
        initScrollListener();
    }

    private void initScrollListener() {
        keyHeight = getResources().getDisplayMetrics().heightPixels / 3;
    }

    private void setClick() {
        // Same phone checks as the finish button; failures only show a toast.
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statistics("passwordKey", "发送验证码", "teachPasswordVocode");
                //获取电话号码
                phoneStr = view_et_phone.getInputText();
                //手机号去空格
                phoneStr = phoneStr.replace(" ", "");
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                } else if (!StrUtils.isMobileNO(phoneStr)) {
                    UIUtils.showToast("请输入正确的手机号！");
                } else {
                    //type:2忘记密码
                    mPresenter.getRegisterCode("2", phoneStr);
                }
            }
        });
    }

    @OnClick({R.id.iv_back2, R.id.btn_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back2:
                finish();
                break;
            //点击完成
            case R.id.btn_modify:
                // The event fires before validation, as in the send-code path.
                statistics("passwordKey", "完成", "teachPasswordComplete");
                //获取电话号码
                phoneStr = view_et_phone.getInputText();
                //手机号去空格
                phoneStr = phoneStr.replace(" ", "");
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                } else if (!StrUtils.isMobileNO(phoneStr)) {
                    UIUtils.showToast("请输入正确的手机号！");
                } else {
                    //获取验证码
                    codeStr = view_et_code.getInputText();
                    if (StrUtils.isString(codeStr)) {
                        UIUtils.showToast("请输入验证码！");
                    } else {
                        //获取首次密码
                        passwordStr = view_et_pwd.getInputText();
                        if (StrUtils.isString(passwordStr)) {
                            UIUtils.showToast("请输入密码！");
                        } else {
                            // Length counts characters as typed, so a 6-character password
                            // containing spaces passes this check.
                            if (passwordStr.length() < 6) {
                                UIUtils.showToast("密码不能小于6位！");
                            } else {
                                if (StrUtils.containSpecialCode(passwordStr)) {
                                    UIUtils.showToast("密码不能包含特殊符号！");
                                } else {
                                    //再次获取
                                    passNextStr = view_et_pwd2.getInputText();
                                    if (StrUtils.isString(passNextStr)) {
                                        UIUtils.showToast("请输入密码！");
                                    } else {
                                        //判断两个密码是否相同
                                        if (passNextStr.equals(passwordStr)) {
                                            mPresenter.getFindPasswordSuccess(phoneStr, codeStr, passNextStr);
                                        } else {
                                            UIUtils.showToast("两次密码输入不同哦！");
                                            // Besides the toast, the mismatch is shown in the
                                            // inline tip.
                                            tv_error_tip.setText("两次密码输入不一致");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCodeSuccess(CodeBean data) {
        UIUtils.showToast("短信已发送");
        // The button keeps its look while disabled; only the countdown text changes until onFinish
        // restyles it.
        btn_code.setEnabled(false);
        btn_code.setFocusable(false);
        setCountTimer();
    }

    private void setCountTimer() {
        // 60-second countdown in 1-second steps; each tick shows the whole seconds left, e.g.
        // 42500 ms left shows 42.
        timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置倒计时
                if (btn_code != null) {
                    btn_code.setText(millisUntilFinished / 1000 + "秒后重发");
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                //重发按钮
                if (btn_code != null) {
                    // Ends the lockout so another code can be requested.
                    btn_code.setEnabled(true);
                }
                btn_code.setFocusable(true);
                btn_code.setText(UIUtils.getResource().getString(R.string.register_btn_code));
                //设置颜色
                btn_code.setBackground(UIUtils.getResource().getDrawable(R.drawable.register_btn_bg_42bbff));
                btn_code.setTextColor(UIUtils.getResource().getColor(R.color.login_42bbff));
            }
        };
        timers.start();
    }

    /**
     * 找回密码成功 跳转到登录界面
     */
    @Override
    public void findPwdSuccess(String data) {
        // A successful reset sends the user to the login screen.
        TokenUtil.startLogin(this);
    }

    /**
     * Short-token failures get no handling here.
     */
    @Override
    public void onShortToken() {

    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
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
    public void onErrorMsg(String message) {
        UIUtils.showToast(message);
    }

    /**
     * Records one Umeng event carrying a single key/value pair.
     */
    private void statistics(String key, String value, String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, eventId, map);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_pwd_new;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish runs after the screen is destroyed.
        if (timers != null) {
            timers.cancel();
            timers = null;
        }
    }

}
