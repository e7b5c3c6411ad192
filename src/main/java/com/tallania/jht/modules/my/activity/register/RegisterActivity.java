/*
 * Registers a new account from a phone number, SMS code, password and an optional agent code, and
 * requires the agreement checkbox to be ticked. Clicks go through onViewClicked, which checks the
 * input and calls RegisterPresent; the answers come back through the IRegisterView callbacks
 * getCodeSuccess and getRegisterSuccess. A successful code request disables the code button and
 * starts a 60-second CountDownTimer that re-enables it. A successful registration saves the
 * response and a value derived from the password, then opens CompleteActivity. KeyboardHelper
 * reports the soft keyboard, and the content's top margin is shifted by the keyboard height minus
 * the free space below registerLinear.
 */
package com.tallania.jht.modules.my.activity.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.SavePersonDataUtil;
import com.tallania.jht.common.utils.ScreenUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.KeyboardHelper;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.sys.activity.CompleteActivity;
import com.tallania.jht.modules.sys.entity.CodeBean;

import flyn.Eyes;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<RegisterPresent> implements IRegisterView {
    /**
     * Set by the runnable posted in initView and 0 until it runs, so a keyboard that opens earlier
     * gives a top margin of the full keyboard height plus 10, negated.
     */
    private int bottomHeight;//registerLinear 底部到屏幕底部的距离
    /**
     * Created and started in initView and torn down in onDestroy; it calls
     * onKeyBoardStatusChangeListener when the soft keyboard opens or closes.
     */
    private KeyboardHelper keyboardHelper;
    @BindView(R.id.register_return)
    ImageView registerReturn;
    @BindView(R.id.register_img_clean)
    ImageView registerImgClean;
    @BindView(R.id.register_btn_code)
    TextView registerBtnCode;
    @BindView(R.id.register_btn_agreement)
    TextView registerBtnAgreement;
    @BindView(R.id.register_checkbox)
    CheckBox registerCheckbox;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.register_relat)
    RelativeLayout registerRelat;
    @BindView(R.id.register_txt_phone)
    EditText registerTxtPhone;
    @BindView(R.id.register_txt_code)
    EditText registerTxtCode;
    @BindView(R.id.register_txt_pass)
    EditText registerTxtPass;
    @BindView(R.id.register_img_code)
    ImageView registerImgCode;
    @BindView(R.id.register_phone_view)
    View registerPhoneView;
    @BindView(R.id.register_code_view)
    View registerCodeView;
    @BindView(R.id.register_pass_view)
    View registerPassView;
    @BindView(R.id.register_linear)
    LinearLayout registerLinear;
    @BindView(R.id.register_layout_content)
    RelativeLayout registerLayoutContent;
    @BindView(R.id.register_txt_agent)
    EditText registerTxtAgent;

    /**
     * Holds the values read on the latest click; passwordStr is read again in getRegisterSuccess,
     * so it must still hold the submitted password when the presenter answers.
     */
    private String phoneStr = "";
    private String codeStr = "";
    private String passwordStr = "";
    private String agentStr = "";
    /**
     * Starts false, so the first tap on register_img_code masks the password and the second tap
     * shows it as plain text.
     */
    boolean showPassword = false;

    /**
     * Resend countdown, created again on each successful code request and cancelled and cleared in
     * onDestroy.
     */
    private CountDownTimer timers;


    /**
     * Moves registerLayoutContent vertically through its top margin while the keyboard is open and
     * resets the margin when it closes.
     */
    private KeyboardHelper.OnKeyboardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {

        @Override
        public void onKeyboardPop(int keyboardHeight) {
            // Example: with bottomHeight 300 and an 800 px keyboard, popSize is -500 and the top
            // margin becomes -510, which moves the content up 510 px, 10 px more than the keyboard
            // overlaps the space below registerLinear.
            int popSize = bottomHeight - keyboardHeight;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) registerLayoutContent.getLayoutParams();

            // Heights of 10 or less are ignored and leave the margin unchanged; if bottomHeight is
            // larger than the keyboard height, the margin comes out positive and moves the content
            // down.
            if (keyboardHeight > 10){
                params.topMargin = popSize - 10;
                registerLayoutContent.setLayoutParams(params);
            }

        }

        @Override
        public void onKeyboardClose(int oldKeyboardHeight) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) registerLayoutContent.getLayoutParams();
            // Skips the layout update when the margin is already 0, for example after a pop event
            // that was ignored.
            if (params.topMargin == 0){
                return;
            }
            params.topMargin = 0;
            registerLayoutContent.setLayoutParams(params);
        }

    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected Context provideContentActivity() {
        return RegisterActivity.this;
    }

    @Override
    protected RegisterPresent createPresenter() {
        return new RegisterPresent(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        keyboardHelper = new KeyboardHelper(this);
        // onCreate runs before the listener is attached; the matching onDestroy call is in
        // onDestroy.
        keyboardHelper.onCreate();
        keyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);



        final ScreenUtils mScreenUtils = new ScreenUtils();
        // Deferred with post so registerLinear has been laid out before its bottom edge is read;
        // during initView, before layout, getBottom is still 0.
        registerLinear.post(new Runnable() {
            public void run() {
                //registerLinear 底部到屏幕底部的距离
                bottomHeight = mScreenUtils.getScreenSize("height") - registerLinear.getBottom();

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * One handler, bound by ButterKnife for the listed ids, that picks the action from the clicked
     * view's id.
     */
    @OnClick({R.id.register_return, R.id.register_btn_code, R.id.register_btn, R.id.register_img_code, R.id.register_btn_agreement, R.id.register_img_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                // The click is reported before any check, so attempts that fail validation are
                // counted too.
                statistics("registKey","注册","registTeackClick");
                // Spaces are removed only from the phone number, e.g. "138 1234 5678" becomes
                // "13812345678"; code and agent are trimmed, and the password is used exactly as
                // typed.
                phoneStr = registerTxtPhone.getText().toString();
                //去除掉空格
                phoneStr = phoneStr.replace(" ", "");
                // Checks run in this order: phone, code, password present, password at least 6
                // characters, no special characters, then the agreement checkbox. Each failure
                // shows a toast and returns before the presenter is called, and a field error also
                // turns that field's underline view red.
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    registerPhoneView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    return;
                }
                codeStr = registerTxtCode.getText().toString().trim();
                if (StrUtils.isString(codeStr)) {
                    UIUtils.showToast("请输入验证码！");
                    registerCodeView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    return;
                }
                passwordStr = registerTxtPass.getText().toString();

                if (StrUtils.isString(passwordStr)) {
                    UIUtils.showToast("请输入密码！");
                    registerPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    return;
                }
                // Counts Java chars, so "abc12" is rejected and "abc123" passes this check.
                if (passwordStr.length() < 6){
                    UIUtils.showToast("密码不能小于6位！");
                    registerPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    return;
                }

                if (StrUtils.containSpecialCode(passwordStr)){
                    UIUtils.showToast("密码不能包含特殊符号！");
                    registerPassView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    return;
                }
                // The agent code is optional and is sent even when empty.
                agentStr = registerTxtAgent.getText().toString().trim();

                if (!registerCheckbox.isChecked()) {
                    UIUtils.showToast("尚未同意《用户服务协议》");
                    return;
                }
                // Sends the collected values with the stored deviceToken preference (empty string
                // when absent) and fixed numeric arguments passed as they stand; the success path
                // continues in getRegisterSuccess.
                mPresenter.getRegister(phoneStr, passwordStr, codeStr, agentStr,1, 0, PreUtils.getString("deviceToken", ""),1);
                break;
            case R.id.register_checkbox:
                if (registerCheckbox.isChecked()){
                    statistics("registKey","同意协议","registTeackAgree");
                } else {
                    statistics("registKey","不同意协议","registTeackNoAgree");
                }

                break;
            case R.id.register_return:
                finish();
                break;
            case R.id.register_btn_code:
                statistics("registKey","获取验证码","registTeackVocode");
                // Here the phone number is sent as typed, spaces included, and only its presence
                // is checked.
                phoneStr = registerTxtPhone.getText().toString();
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    registerPhoneView.setBackgroundColor(UIUtils.getColor(R.color.status_color_red));
                    return;
                }
                // The countdown starts only from getCodeSuccess, not from this click, so a failed
                // request leaves the button enabled.
                mPresenter.getRegisterCode("1", phoneStr);
                break;
            case R.id.register_btn_agreement:
                statistics("registKey","查看协议","registTeackToView");

                // Opens the agreement page in WebViewPublicActivity, passing its address under the
                // "webView" extra and the screen title under "title".
                Intent intent = new Intent(this, WebViewPublicActivity.class);
                intent.putExtra("webView", "http://res.example/agreement.html");
                intent.putExtra("title", "用户服务协议");
                startActivity(intent);
                break;
            case R.id.register_img_clean:
                // Clears only the phone field; the other inputs keep their text.
                registerTxtPhone.setText("");
                break;
            case R.id.register_img_code:
                //是否是显示密码的
                if(showPassword){
                    registerImgCode.setImageResource(R.mipmap.register_no);
                    //显示为文本
                    registerTxtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //密码文本光标一直在最后面显示
                    registerTxtPass.setSelection(registerTxtPass.getText().toString().length());
                }else{
                    //显示密码为圆圈
                    registerImgCode.setImageResource(R.mipmap.register_off);
                    //显示为圆圈
                    registerTxtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //密码文本光标一直在最后面显示
                    registerTxtPass.setSelection(registerTxtPass.getText().toString().length());
                }
                //最后在取反
                showPassword = !showPassword;
                break;
            default:
                break;
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks on the code button, then restores the button;
     * getCodeSuccess disables it before calling this.
     */
    private void setCountTimer() {
        timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (registerBtnCode != null) {
                    // Integer division truncates, so 45,600 ms left shows "45秒后重发".
                    registerBtnCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }
            }

            @Override
            @SuppressLint("NewApi")
            public void onFinish() {
                // Undoes what getCodeSuccess and onTick changed: enabled and focusable state,
                // label, background and text color.
                if (registerBtnCode != null) {
                    registerBtnCode.setEnabled(true);
                }
                registerBtnCode.setFocusable(true);
                registerBtnCode.setText(UIUtils.getResource().getString(R.string.register_btn_code));
                registerBtnCode.setBackground(UIUtils.getResource().getDrawable(R.drawable.register_btn_bg_42bbff));
                registerBtnCode.setTextColor(UIUtils.getResource().getColor(R.color.login_42bbff));
            }
        };

        timers.start();
    }

    @Override
    public void getRegisterSuccess(String post) {
        // Hands the raw response string to SavePersonDataUtil, then stores StrUtils.convertMD5 of
        // the password from the last register click under the "passwordStr" preference key.
        SavePersonDataUtil.saveData(post);
        //保存md5密码
        PreUtils.putString("passwordStr", StrUtils.convertMD5(passwordStr));
        Intent intent = new Intent(mContext, CompleteActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from CompleteActivity does not return to the
        // form.
        finish();
    }

    @Override
    public void getCodeSuccess(CodeBean post) {
        UIUtils.showToast("短信已发送");
        // The disabled, greyed button blocks further code requests until the countdown's onFinish
        // restores it.
        registerBtnCode.setEnabled(false);
        registerBtnCode.setFocusable(false);
        registerBtnCode.setBackground(UIUtils.getResource().getDrawable(R.drawable.register_btn_bg_c1c1c1));
        registerBtnCode.setTextColor(UIUtils.getResource().getColor(R.color.edittext_c1c1c1));
        setCountTimer();

    }

    @Override
    public void showLoading() {
        // Showing and hiding the loading indicator are delegated to the base activity's load and
        // hide.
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
        // Releases the keyboard helper created in initView; the timer is then cancelled so no tick
        // or onFinish reaches this activity's views after it is destroyed.
        keyboardHelper.onDestroy();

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
        // Each call sends one key-to-value entry under eventId; every call in this class uses the
        // key "registKey".
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, eventId, map);
    }
}
