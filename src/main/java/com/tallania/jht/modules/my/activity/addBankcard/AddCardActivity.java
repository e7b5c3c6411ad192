/*
 * Screen where a user enters name, ID number, bank card, phone and SMS code to add a bank card.
 * Button taps land in onViewClicked, which checks the input and passes the work to
 * IAddBankCardPresenter; the presenter reports back through the IBankCardView methods here. The
 * values from the last send-code or submit tap are kept in fields, so the token-refresh callbacks
 * can resend the same request. A successful code request locks the code button behind a 60-second
 * countdown, and a successful add hands a result back to the calling screen.
 */
package com.tallania.jht.modules.my.activity.addBankcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawActivity;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.PostWithDrawDialog;
import com.tallania.jht.modules.sys.entity.CodeBean;

import java.util.HashMap;

/**
 * 添加银行卡
 */
public class AddCardActivity extends BaseActivityNew<IAddBankCardPresenter> implements IBankCardView {

    @BindView(R.id.extension_return)
    ImageView extensionReturn;
    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.real_cadid)
    EditText realCadid;
    @BindView(R.id.real_bank_card)
    EditText realBankCard;
    @BindView(R.id.real_phone)
    EditText realPhone;
    @BindView(R.id.real_verification_code)
    EditText realVerificationCode;
    @BindView(R.id.real_btn_verification_code)
    TextView realBtnVerificationCode;
    @BindView(R.id.real_submission)
    TextView realSubmission;

    /**
     * Values captured at the last send-code or submit tap. addTokenFail and onGetSmsTokenFail
     * reuse them to repeat the request after a token refresh.
     */
    private String nameStr = "";
    private String cardIdStr = "";
    private String bankStr = "";
    private String phoneStr = "";
    private String verificationStr = "";
    /**
     * Holds the most recently created result dialog, so the failure dialog's confirm listener can
     * dismiss it.
     */
    PostWithDrawDialog drawDialog = null;

    @Override
    protected IAddBankCardPresenter createPresenter() {
        // The presenter gets this activity as its view, so its callbacks arrive in the
        // IBankCardView methods below.
        return new IAddBankCardPresenter(this);
    }

    @Override
    public void initView() {
        // The shared title bar is hidden; the layout's extension_return view handles going back
        // instead.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        // Both values come from preferences. The local cardIdStr shadows the field, so the field
        // stays empty until a submit reads the input box.
        String realNameStr = PreUtils.getString("realName", "");
        String cardIdStr = PreUtils.getString("idCard", "");

        //真实姓名
        if (!TextUtils.isEmpty(realNameStr) && !realNameStr.equals("null")) {
            realName.setText(PreUtils.getString("realName", ""));
            realName.setFocusable(false);
        }

        //身份证号
        if (!TextUtils.isEmpty(cardIdStr) && !cardIdStr.equals("null")) {
            realCadid.setText(PreUtils.getString("idCard", ""));
            realCadid.setFocusable(false);
        }

    }


    @Override
    public void initListener() {
        super.initListener();

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.extension_return, R.id.real_btn_verification_code, R.id.real_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.extension_return://返回
                finish();
                break;
            case R.id.real_btn_verification_code://发送验证码
                // Spaces inside the number are removed as well as at the ends, so input typed in
                // groups is checked as one unbroken digit string.
                phoneStr = realPhone.getText().toString().trim();
                phoneStr = phoneStr.replace(" ", "");
                // A true result from StrUtils.isString ends the tap with a prompt for the number.
                // Otherwise StrUtils.isMobileNO must accept the format before the presenter sends
                // the code request.
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    return;
                } else if (!StrUtils.isMobileNO(phoneStr)) {
                    UIUtils.showToast("请输入正确的手机号！");
                    return;
                }
                mPresenter.getSmsCode(phoneStr);
                break;
            case R.id.real_submission://提交
                //友盟统计
                HashMap<String, String> map = new HashMap<>();
                map.put("addCardKey", "提交验证");
                MobclickAgent.onEvent(this, "addCardSubmit", map);
                phoneStr = realPhone.getText().toString().trim();
                phoneStr = phoneStr.replace(" ", "");
                // Checks run in the order phone, name, ID, bank card, code. The first one that
                // fails shows its toast and returns, so each tap shows at most one prompt.
                if (StrUtils.isString(phoneStr)) {
                    UIUtils.showToast("请输入手机号！");
                    return;
                }
                nameStr = realName.getText().toString().trim();
                if (StrUtils.isString(nameStr)) {
                    UIUtils.showToast("请输入姓名！");
                    return;
                }
                cardIdStr = realCadid.getText().toString().trim();
                if (StrUtils.isString(cardIdStr)) {
                    UIUtils.showToast("请输入身份证号码！");
                    return;
                }
                // The card number is neither trimmed nor stripped of spaces, and only an empty
                // string stops the submit.
                bankStr = realBankCard.getText().toString();
                if (TextUtils.isEmpty(bankStr)) {
                    UIUtils.showToast("请输入银行卡号！");
                    return;
                }
                verificationStr = realVerificationCode.getText().toString().trim();
                if (StrUtils.isString(verificationStr)) {
                    UIUtils.showToast("请输入验证码！");
                    return;
                }
                // Every value passed here is also stored in its field, which addTokenFail relies
                // on when it retries.
                mPresenter.getAddCard(bankStr, nameStr, cardIdStr, verificationStr, phoneStr);
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码后，设置按钮的倒计时显示
     */
    private void setTextBg() {
        // Counts down 60 seconds in 1-second ticks.
        CountDownTimer time = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 59,600 ms left the button reads "59秒后重发".
                realBtnVerificationCode.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes tappable again and gets back its
                // default label and dark text colour, undoing what onGetSmsSuccess set.
                realBtnVerificationCode.setEnabled(true);
                realBtnVerificationCode.setFocusable(true);
                realBtnVerificationCode.setText(UIUtils.getResource().getString(R.string.register_btn_code));
                realBtnVerificationCode.setTextColor(UIUtils.getResource().getColor(R.color.color_222222));

            }
        }.start();
    }

    /**
     * 银行卡号输入时按5位插入空格
     */
    private void is_accountno() {
        String content = realBankCard.getText().toString().trim();
        int strlength = content.length();
        if (strlength > 0) {
            if (content.length() == 5 || content.length() == 10 || content.length() == 15 || content.length() == 20)//每5个数字插入一个空格
            {
                realBankCard.setText(new StringBuffer(content).insert(content.length() - 1, " ").toString());
                realBankCard.setSelection(realBankCard.getText().length());
            }
        } else {
            if (content.startsWith(" "))
            {
                realBankCard.setText(new StringBuffer(content).delete(strlength - 1, strlength).toString());
                realBankCard.setSelection(realBankCard.getText().length());
            }
        }

    }

    @Override
    public void addSuccess() {
        drawDialog = new PostWithDrawDialog(this);
        drawDialog.show();
        drawDialog.setTipText(new String[]{"添加成功", "", "确定"});
        drawDialog.setTipIcon(R.mipmap.complete);
        drawDialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                Intent intent = new Intent(AddCardActivity.this, WithdrawActivity.class);
                intent.putExtra("request", 4);
                // -1 equals Activity.RESULT_OK, which tells the screen that started this one that
                // a card was added. Closing only happens when the success dialog is confirmed.
                setResult(-1);
                finish();

            }
        });
    }

    @Override
    public void addFail(String msg) {
        // Each failure creates a new dialog in the field. Its confirm only dismisses it and leaves
        // the form filled, so the user can correct it and submit again.
        drawDialog = new PostWithDrawDialog(this);
        drawDialog.show();
        drawDialog.setTipText(new String[]{"添加失败", msg, "确定"});
        drawDialog.setTipIcon(R.mipmap.icons_fail);
        drawDialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                drawDialog.dismiss();
            }
        });
    }

    @Override
    public void addTokenFail() {
        // Called when the presenter reports an expired short-lived token. After TokenUtil obtains
        // a new one, the add-card request is sent again with the values saved at the last submit.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getAddCard(bankStr, nameStr, cardIdStr, verificationStr, phoneStr);
            }
        });
    }

    @Override
    public void onGetSmsSuccess(CodeBean data) {
        // Disabling and greying the button blocks another code request until the countdown in
        // setTextBg ends.
        realBtnVerificationCode.setEnabled(false);
        realBtnVerificationCode.setFocusable(false);
        realBtnVerificationCode.setTextColor(UIUtils.getResource().getColor(R.color.edittext_c1c1c1));
        setTextBg();
    }

    @Override
    public void onGetSmsFail(String text) {
        UIUtils.showToast(text);
    }

    @Override
    public void onGetSmsTokenFail() {
        // Same retry pattern as addTokenFail, resending the code request for the phone saved at
        // the last send-code tap.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getSmsCode(phoneStr);
            }
        });
    }

    @Override
    public void onLogToken() {
        // A long-token failure is not refreshed here; the user is sent to log in instead.
        TokenUtil.startLogin(this);
    }

    @Override
    public void hidded() {
        // hide() and load() come from BaseActivityNew. The presenter calls loading before each
        // request and hidded from its onFinished callback.
        this.hide();
    }

    @Override
    public void loading() {
        this.load();
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_card;
    }

}
