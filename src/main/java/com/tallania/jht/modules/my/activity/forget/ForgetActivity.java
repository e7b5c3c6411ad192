/*
 * Forgot-password screen: the user enters a phone number, requests an SMS code, then enters the
 * code and a new password twice. Clicks are validated locally, and only passing input reaches
 * ForgetPresent, which calls back through IForgetView. A successful code request starts a
 * 60-second resend countdown, and a successful reset opens the login screen. A KeyboardHelper
 * listener shifts the content up while the soft keyboard is open, using a gap measured once after
 * layout. The countdown and the keyboard helper are both released in onDestroy.
 */
package com.tallania.jht.modules.my.activity.forget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.ScreenUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.KeyboardHelper;
import com.tallania.jht.modules.sys.entity.CodeBean;

import flyn.Eyes;

import java.util.HashMap;

/**
 * @Description:忘记密码
 */

public class ForgetActivity extends BaseActivity<ForgetPresent> implements IForgetView {

    @BindView(R.id.forget_txt_phone)
    EditText forgetTxtPhone;
    @BindView(R.id.forget_txt_code)
    EditText forgetTxtCode;
    @BindView(R.id.forget_btn_code)
    TextView forgetBtnCode;
    @BindView(R.id.forget_txt_pass)
    EditText forgetTxtPass;
    @BindView(R.id.forget_txt_next_pass)
    EditText forgetTxtNextPass;
    @BindView(R.id.forget_btn)
    TextView forgetBtn;
    @BindView(R.id.forget_linear)
    LinearLayout forgetLinear;
    @BindView(R.id.forget_layout_content)
    RelativeLayout forgetLayoutContent;
    @BindView(R.id.forget_img_clean)
    ImageView forgetImgClean;
    @BindView(R.id.forget_return)
    ImageView forgetReturn;
    @BindView(R.id.forget_next_off)
    ImageView forgetNextOff;
    @BindView(R.id.forget_pass_off)
    ImageView forgetPassOff;
    @BindView(R.id.forget_phone_view)
    View forgetPhoneView;
    @BindView(R.id.forget_code_view)
    View forgetCodeView;
    @BindView(R.id.forget_pass_view)
    View forgetPassView;
    @BindView(R.id.forget_next_pass_view)
    View forgetNextPassView;

    /**
     * Created in initView and released in onDestroy; onDestroy assumes initView has already run.
     */
    private KeyboardHelper keyboardHelper;
    /**
     * Pixels between the bottom of forgetLinear and the bottom of the screen, set after the first
     * layout pass; it stays 0 until then.
     */
    private int bottomHeight;
    /**
     * These hold the last values read from the inputs; each click handler re-reads them before
     * validating.
     */
    private String phoneStr = "";
    private String codeStr = "";
    private String passwordStr = "";
    private String passNextStr = "";

    /**
     * Holds the running resend countdown so onDestroy can cancel it.
     */
    private CountDownTimer timers;

    @Override
    protected ForgetPresent createPresenter() {
        return new ForgetPresent(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        //添加状态栏
        Eyes.translucentStatusBar(this, true);
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.onCreate();
        // The listener field is already set here, because field initialisers run at construction,
        // before initView.
        keyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);

        //获取屏幕宽/高
        final ScreenUtils mScreenUtils = new ScreenUtils();
        //获取view的bottom
        forgetLinear.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = mScreenUtils.getScreenSize("height") - forgetLinear.getBottom();
            }
        });
    }

    @OnClick({R.id.forget_return, R.id.forget_btn_code, R.id.forget_img_clean, R.id.forget_btn, R.id.forget_pass_off, R.id.forget_next_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.forget_return:
                finish();
                break;
            //发送验证码
            case R.id.forget_btn_code:
                statistics("passwordKey", "发送验证码", "teachPasswordVocode");
                //获取电话号码
                phoneStr = forgetTxtPhone.getText().toString();
                //手机号去空格
                phoneStr = phoneStr.replace(" ","");
                // Only spaces are removed, so "138 0013 8000" becomes "13800138000" before the
                // format check; other whitespace stays.
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    // A failed check only shows a toast and turns that field's underline red; no
                    // request is sent.
                    forgetPhoneView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                } else if (!StrUtils.isMobileNO(phoneStr)){
                    UIUtils.showToast("请输入正确的手机号！");
                    forgetPhoneView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                } else {
                    //type:2忘记密码
                    mPresenter.getRegisterCode("2", phoneStr);
                }
                break;
            //清空电话输入框
            case R.id.forget_img_clean:
                forgetTxtPhone.setText("");
                break;
            //点击完成
            case R.id.forget_btn:
                // The click is recorded before validation, so failed attempts are counted too.
                statistics("passwordKey", "完成", "teachPasswordComplete");
                //获取电话号码
                phoneStr = forgetTxtPhone.getText().toString();
                //手机号去空格
                phoneStr = phoneStr.replace(" ","");
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    forgetPhoneView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                } else if (!StrUtils.isMobileNO(phoneStr)){
                    UIUtils.showToast("请输入正确的手机号！");
                    forgetPhoneView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                } else {
                    //获取验证码
                    codeStr = forgetTxtCode.getText().toString().trim();
                    // The code is trimmed at both ends, unlike the phone, where only spaces are
                    // dropped, and the passwords, which are used as typed.
                    if (StrUtils.isString(codeStr)) {
                        UIUtils.showToast("请输入验证码！");
                        forgetCodeView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    } else {
                        //获取首次密码
                        passwordStr = forgetTxtPass.getText().toString();
                        if (StrUtils.isString(passwordStr)) {
                            UIUtils.showToast("请输入密码！");
                            forgetPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                        } else {
                            // Length counts every character as typed, so "ab cd " has length 6 and
                            // passes this check.
                            if (passwordStr.length() < 6){
                                UIUtils.showToast("密码不能小于6位！");
                                forgetPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                            } else {
                                if (StrUtils.containSpecialCode(passwordStr)){
                                    UIUtils.showToast("密码不能包含特殊符号！");
                                    forgetPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                                } else {
                                    //再次获取
                                    passNextStr = forgetTxtNextPass.getText().toString();
                                    if (StrUtils.isString(passNextStr)) {
                                        UIUtils.showToast("请输入密码！");
                                        forgetNextPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                                    } else {
                                        //判断两个密码是否相同
                                        if (passNextStr.equals(passwordStr)) {
                                            // The confirmed copy is sent; at this point it equals
                                            // passwordStr.
                                            mPresenter.getFindPasswordSuccess(phoneStr, codeStr, passNextStr);
                                        } else {
                                            UIUtils.showToast("两次密码输入不同哦！");
                                            // A mismatch marks both password fields red.
                                            forgetPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                                            forgetNextPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            //显示/隐藏 再次密码 内容
            case R.id.forget_next_off:
                // showNextPassword starts true, so the first click reveals the text and sets the
                // register_no icon; the flag flips after every click, so clicks alternate between
                // reveal and mask.
                if (showNextPassword) {
                    forgetNextOff.setImageResource(R.mipmap.register_no);
                    //显示密码
                    forgetTxtNextPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the caret back after the last character once the text is re-rendered.
                    forgetTxtNextPass.setSelection(forgetTxtNextPass.getText().toString().length());
                } else {
                    forgetNextOff.setImageResource(R.mipmap.register_off);
                    //隐藏密码
                    forgetTxtNextPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forgetTxtNextPass.setSelection(forgetTxtNextPass.getText().toString().length());
                }
                showNextPassword = !showNextPassword;
                break;
            //显示/隐藏 密码 内容
            case R.id.forget_pass_off:
                // Same toggle as above for the first password field, driven by its own flag.
                if (showPassword) {
                    forgetPassOff.setImageResource(R.mipmap.register_no);
                    //显示密码
                    forgetTxtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forgetTxtPass.setSelection(forgetTxtPass.getText().toString().length());
                } else {
                    forgetPassOff.setImageResource(R.mipmap.register_off);
                    //隐藏密码
                    forgetTxtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forgetTxtPass.setSelection(forgetTxtPass.getText().toString().length());
                }
                showPassword = !showPassword;
                break;
        }
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCodeSuccess(CodeBean data) {

        UIUtils.showToast("短信已发送");
        // The code button is disabled and greyed out so no new code can be requested until the
        // countdown ends.
        forgetBtnCode.setEnabled(false);
        forgetBtnCode.setFocusable(false);
        //设置颜色
        forgetBtnCode.setBackground(UIUtils.getResource().getDrawable(R.drawable.register_btn_bg_c1c1c1));
        forgetBtnCode.setTextColor(UIUtils.getResource().getColor(R.color.edittext_c1c1c1));

        setCountTimer();
    }

    private void setCountTimer() {
        // Counts down 60000 ms in 1000 ms steps; each tick shows whole seconds left by integer
        // division, e.g. 42500 ms left shows 42.
        timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置倒计时
                if (forgetBtnCode != null) {
                    forgetBtnCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                //重发按钮
                if (forgetBtnCode != null) {
                    // When the countdown ends, the button is re-enabled and given back its blue
                    // style and original label, allowing another request.
                    forgetBtnCode.setEnabled(true);
                }
                forgetBtnCode.setFocusable(true);
                forgetBtnCode.setText(UIUtils.getResource().getString(R.string.register_btn_code));
                //设置颜色
                forgetBtnCode.setBackground(UIUtils.getResource().getDrawable(R.drawable.register_btn_bg_42bbff));
                forgetBtnCode.setTextColor(UIUtils.getResource().getColor(R.color.login_42bbff));
            }
        };
        timers.start();
    }

    /**
     * 找回密码成功 跳转到登录界面
     */
    @Override
    public void findPwdSuccess(String data) {
        // Uses the same login redirect as a long-token failure.
        TokenUtil.startLogin(this);
    }

    /**
     * Short-token failures get no handling on this screen; only long-token failures redirect to
     * login.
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
        // Loading display comes from the base activity's load and hide.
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
     * Sends one Umeng event with a single key/value attribute, e.g. event teachPasswordVocode with
     * passwordKey set to 发送验证码.
     */
    private void statistics(String key,String value,String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, eventId, map);
    }

    private KeyboardHelper.OnKeyboardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {
        @Override
        public void onKeyboardPop(int keyboardHeight) {
            // Example: a gap of 300 px and a 700 px keyboard give top -400 and a top margin of
            // -410, moving the content 410 px up.
            int top = bottomHeight - keyboardHeight;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) forgetLayoutContent.getLayoutParams();
            // Reported heights of 10 px or less leave the layout untouched.
            if (keyboardHeight > 10) {
                layoutParams.topMargin = top - 10;
                forgetLayoutContent.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onKeyboardClose(int oldKeyboardHeight) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) forgetLayoutContent.getLayoutParams();
            // The params are written back only when a shift is in effect, avoiding an extra layout
            // request.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                forgetLayoutContent.setLayoutParams(layoutParams);
            }
        }
    };
    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget;
    }

    /**
     * Both flags start true, meaning the next click on their toggle will reveal the text.
     */
    boolean showNextPassword = true;
    boolean showPassword = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard listener is torn down after the base class cleanup.
        keyboardHelper.onDestroy();
        // Cancelling stops ticks from touching the button after the screen is gone.
        if (timers != null) {
            timers.cancel();
            timers = null;
        }
    }

}
