/*
 * Login screen: it fills in the last saved phone number, checks phone and password locally, and
 * asks LoginPresent to log in with the stored device token and a fixed "1" argument. On success it
 * reads the account from the JSON reply for analytics, saves the reply, opens the main screen and
 * finishes. A short-token reply fetches a new token and repeats the same login with the values
 * captured at the last click, while a long-token reply goes to the login flow. A keyboard listener
 * moves the form up while the soft keyboard is shown and back when it closes.
 */
package com.tallania.jht.modules.my.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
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
import com.tallania.jht.modules.my.activity.forget.ForgetActivity;
import com.tallania.jht.modules.my.activity.register.RegisterActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.CodeBean;

import flyn.Eyes;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresent> implements ILoginView {
    @BindView(R.id.login_btn)
    TextView loginBtn;

    @BindView(R.id.login_txt_phone)
    EditText loginTxtPhone;
    @BindView(R.id.login_img_clean)
    ImageView loginImgClean;
    @BindView(R.id.login_txt_pass)
    EditText loginTxtPass;
    @BindView(R.id.login_img_off)
    ImageView loginImgOff;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_rigister)
    TextView loginRigister;
    @BindView(R.id.login_linear)
    LinearLayout loginLinear;
    @BindView(R.id.login_layout_content)
    RelativeLayout loginLayoutContent;
    @BindView(R.id.login_relat)
    RelativeLayout loginRelat;
    @BindView(R.id.login_phone_view)
    View loginPhoneView;
    @BindView(R.id.login_pass_view)
    View loginPassView;
    private KeyboardHelper keyboardHelper;
    /**
     * Holds the phone as read at the last login click, or the saved value at start. A token retry
     * reuses it even if the field has been edited since.
     */
    private String phoneStr = "";
    private String passwordStr = "";
    /**
     * true means the password is currently masked, and each click on the eye icon flips it.
     */
    boolean showPassword = true;
    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected LoginPresent createPresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login; //请和 xml 对应上
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // Keeps the soft keyboard hidden when the screen opens, even though the phone field may
        // already be filled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Space below loginLinear, measured after layout by the runnable posted in initData.
     */
    private int bottomHeight;
    private int bottomHeight2;

    @Override
    public void initData() {
        phoneStr = PreUtils.getString("phoneStr", "");
        loginTxtPhone.setText(phoneStr);
        keyboardHelper = new KeyboardHelper(this);
        // Paired with keyboardHelper.onDestroy in onDestroy.
        keyboardHelper.onCreate();
        keyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);
        final ScreenUtils mScreenUtils = new ScreenUtils();
        //获取底部栏高度
        loginLinear.post(new Runnable() {
            @Override
            public void run() {
                // For example, a screen height of 1920 with loginLinear ending at 1700 gives 220.
                bottomHeight = mScreenUtils.getScreenSize("height") - loginLinear.getBottom();
            }
        });

    }

    @OnClick({R.id.login_rigister, R.id.login_btn, R.id.login_forget, R.id.login_img_clean, R.id.login_img_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_rigister:
                statistics("loginKey", "注册", "teachRegistClick");
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.login_btn:
                statistics("loginKey", "登录", "login_teachHuiTong_100");
                // Both fields are read on each click, so the cached values match what was sent.
                phoneStr = loginTxtPhone.getText().toString();
                passwordStr = loginTxtPass.getText().toString();
                loginInit();
                break;
            case R.id.login_forget:
                statistics("loginKey", "忘记密码", "teachRegistPassword");
                startActivity(new Intent(mContext, ForgetActivity.class));
                break;
            case R.id.login_img_clean:
                loginTxtPhone.setText("");
                break;
            case R.id.login_img_off:
                // The icon is swapped and the text shown plain, then setSelection puts the cursor
                // back at the end of the re-rendered text.
                if (showPassword) {
                    loginImgOff.setImageResource(R.mipmap.register_no);
                    loginTxtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginTxtPass.setSelection(loginTxtPass.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    loginImgOff.setImageResource(R.mipmap.register_off);
                    loginTxtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginTxtPass.setSelection(loginTxtPass.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
        }
    }

    private void loginInit() {
        // A true result from StrUtils.isString stops with a prompt to enter the phone number. The
        // checks run in order, so only the first failing one is shown.
        if (StrUtils.isString(phoneStr)) {
            UIUtils.showToast("请输入手机号！");
            return;
        }
        if (StrUtils.isString(passwordStr)) {
            UIUtils.showToast("密码不能为空！");
            return;
        }
        // For example, "12345" (five characters) is rejected, while "123456" passes.
        if (passwordStr.length() < 6) {
            UIUtils.showToast("密码不能小于6位！");
            return;
        }
        // onShortToken sends these same four arguments again after a token refresh.
        mPresenter.getLoginSuccess(phoneStr, passwordStr, PreUtils.getString("deviceToken", ""), "1");

    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
    }

    @Override
    public void onLoginSuccess(String jsonString) {
        try {
            JSONObject jsObject = new JSONObject(jsonString);
            JSONObject data = jsObject.optJSONObject("data");
            // The account from data.userAccount is reported as the analytics sign-in. A JSON parse
            // error is only logged, and the login goes on below.
            MobclickAgent.onProfileSignIn(data.optString("userAccount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is saved whatever the parse step did, before switching to MainActivity, and
        // finish takes the login screen off the back stack.
        SavePersonDataUtil.saveData(jsonString);
        startActivity(new Intent(mContext, MainActivity.class));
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
    public void onShortToken() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getLoginSuccess(phoneStr, passwordStr, PreUtils.getString("deviceToken", ""), "1");
            }
        });
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String errorMessage) {
        UIUtils.showToast(errorMessage);
    }

    /**
     * 软键盘监听
     */
    private KeyboardHelper.OnKeyboardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {

        @Override
        public void onKeyboardPop(int keyboardHeight) {
            //软键盘弹起
            int bottomShowHeight = bottomHeight;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loginLayoutContent.getLayoutParams();
            // Heights of 10 or less count as no keyboard. Otherwise the content block is pulled up
            // by 100dp through a negative top margin.
            if (keyboardHeight > 10) { //软键盘显示
                layoutParams.topMargin = UIUtils.dp2px(-100);
                loginLayoutContent.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onKeyboardClose(int oldKeyboardHeight) {
            //软键盘关闭
            LogUtils.d("bottomHeight==" + true);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loginLayoutContent.getLayoutParams();
            // The layout is reset only when the margin was changed, which avoids a needless
            // relayout.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                loginLayoutContent.setLayoutParams(layoutParams);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper.onDestroy();
    }

    private void statistics(String key, String value, String loginkey) {
        // Sends one analytics event named by loginkey with a single attribute. For example, the
        // login click sends event "login_teachHuiTong_100" with loginKey set to "登录".
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, loginkey, map);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to exitApp instead of the default finish.
        exitApp();
    }
}
