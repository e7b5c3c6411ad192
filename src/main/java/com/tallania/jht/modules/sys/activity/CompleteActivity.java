/*
 * Shows an account-opened screen that counts down three seconds, then either logs in automatically
 * with credentials saved in preferences or goes straight to the main screen. The preferences are
 * read in initData before the timer starts. The same branch runs from the timer's finish, from the
 * confirm button and, for login, from a token-refresh retry. As the login view for LoginPresent,
 * it saves the returned data and opens the main screen on success, shows a toast on error, and
 * renews the token or hands off to TokenUtil's login on the token callbacks.
 */
package com.tallania.jht.modules.sys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.SavePersonDataUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.login.ILoginView;
import com.tallania.jht.modules.my.activity.login.LoginPresent;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.CodeBean;

import flyn.Eyes;

/**
 * @describe 完成开户页面
 */

public class CompleteActivity extends BaseActivity<LoginPresent> implements ILoginView {

    @BindView(R.id.complete_return)
    ImageView completeReturn;
    @BindView(R.id.complete_count)
    TextView completeCount;
    @BindView(R.id.complete_btn)
    TextView completeBtn;
    /**
     * Created and started in initData; cancelled and cleared in onDestroy so no tick or finish
     * runs against a destroyed screen.
     */
    private CountDownTimer countDownTimer;
    String phoneStr = "";
    String passwordStr = "";//密码
    String userId = "";

    @Override
    protected LoginPresent createPresenter() {
        return new LoginPresent(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    public void initData() {
        phoneStr = PreUtils.getString("phoneStr", "");
        // The stored password goes through StrUtils.convertMD5 before it reaches the login
        // request.
        passwordStr = StrUtils.convertMD5(PreUtils.getString("passwordStr", ""));
        userId = PreUtils.getString("userId", "");
        // A 3000 ms total with 1000 ms ticks gives roughly three ticks before onFinish.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millis) {
                // Integer division truncates, so 2999 ms remaining shows as 2 seconds.
                int seconds = (int) (millis / 1000);
                // Skips the update when the view field is null, as it is after the binding's
                // unbind clears it.
                if (completeCount != null) {
                    completeCount.setText(seconds + "秒后自动登录");
                }
            }

            @Override
            public void onFinish() {
                // When userId passes StrUtils.isString, navigation waits for onLoginSuccess;
                // otherwise the main screen opens at once and this one closes.
                if (StrUtils.isString(userId)) {
                    mPresenter.getLoginSuccess(phoneStr, passwordStr, "1", PreUtils.getString("deviceToken", ""));
                } else {
                    //这里跳转到主页
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.complete_return, R.id.complete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complete_return:
                // Leaving here without cancelling is covered by onDestroy, which stops the timer
                // once the activity is destroyed.
                finish();
                break;
            case R.id.complete_btn:
                // Same branch as the timer's finish, so tapping the button skips the wait; the
                // timer is cancelled here so its finish does not repeat this.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (StrUtils.isString(userId)) {
                    mPresenter.getLoginSuccess(phoneStr, passwordStr, "1", PreUtils.getString("deviceToken", ""));
                } else {//这里跳转到主页
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complete;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onLoginSuccess(String mLoginBean) {
        // The raw login response string is saved before the main screen opens, and finish removes
        // this screen from the back stack.
        SavePersonDataUtil.saveData(mLoginBean);
        Intent it = new Intent(mContext, MainActivity.class);//跳转到首页
        startActivity(it);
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
    public void onErrorMsg(String cause) {
        UIUtils.showToast(cause);
    }

    @Override
    public void getCodeSuccess(CodeBean mCodeBean) {

    }

    @Override
    public void onShortToken() {
        // After the token refresh succeeds, the same login call is repeated with the same stored
        // phone, password and device token.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getLoginSuccess(phoneStr, passwordStr, "1", PreUtils.getString("deviceToken", ""));
            }
        });
    }

    @Override
    public void onLongToken() {
        // No login retry is made here; control passes to TokenUtil.startLogin with this activity.
        TokenUtil.startLogin(this);
    }

}
