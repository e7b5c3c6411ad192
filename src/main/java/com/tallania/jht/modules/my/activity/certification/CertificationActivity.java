/*
 * Collects a real name, ID number, bank card number, the card's reserved phone and an SMS code,
 * checks that each is filled in, and hands them to CertificationPresent for submission. Pressing
 * the code button checks the phone and asks the presenter to send an SMS; getCodeSuccess then
 * disables the button and runs a 60-second countdown. On success the result is written to
 * preferences, where HaveCertificationActivity reads it, and the screen closes. A short-token
 * failure refreshes the token and resubmits with the values stored at the last submit, so those
 * fields must be set before any retry.
 */
package com.tallania.jht.modules.my.activity.certification;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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
import com.tallania.jht.common.view.KeyboardHelper;
import com.tallania.jht.modules.sys.entity.CodeBean;

import java.util.HashMap;

public class CertificationActivity extends BaseActivityNew<CertificationPresent> implements ICertificationView {

    @BindView(R.id.apply_return)
    ImageView applyReturn;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_bank_card_num)
    EditText etBankCardNum;
    @BindView(R.id.et_bank_card_phone)
    EditText etBankCardPhone;
    @BindView(R.id.certification_txt_code)
    EditText certificationTxtCode;
    @BindView(R.id.certification_btn_code)
    TextView certificationBtnCode;
    @BindView(R.id.btn_certification)
    Button btnCertification;

    private int bottomHeight;

    private KeyboardHelper keyboardHelper;

    private CountDownTimer timers;

    /**
     * Values from the last submit are kept in fields so that onShortToken can resend exactly the
     * same request once a new token is obtained.
     */
    private String name;
    private String idCard;
    private String bankCardNum;
    private String bankPhone;
    private String codeStr;

    @Override
    protected CertificationPresent createPresenter() {
        return new CertificationPresent(this);
    }

    @Override
    public void initView() {
        // The base class's title bar is hidden because this layout supplies its own return button,
        // apply_return.
        mTitleBar.setVisibility(View.GONE);

    }

    @Override
    public void initData() {

    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_certification_layout;
    }


    @OnClick({R.id.apply_return, R.id.btn_certification, R.id.certification_btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_return:
                finish();
                break;
            case R.id.btn_certification:
                // The analytics event is recorded before validation, so it is counted even when a
                // field is left empty and the submit stops early.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("verifyKey", "提交验证");
                MobclickAgent.onEvent(this, "realnameAuthenticationSubmit",hashMap);// 实名认证-提交验证

                // Fields are trimmed and checked in screen order; the first one that fails shows
                // its own prompt and returns, so the presenter is called only when all five pass.
                // Only the code-button path also runs StrUtils.isMobileNO on the phone.
                name = etRealName.getText().toString().trim();
                if (StrUtils.isString(name)) {
                    UIUtils.showToast("请输入真实姓名！");
                    return;
                }
                idCard = etIdNumber.getText().toString().trim();
                if (StrUtils.isString(idCard)) {
                    UIUtils.showToast("请输入身份证号码！");
                    return;
                }
                bankCardNum = etBankCardNum.getText().toString().trim();
                if (StrUtils.isString(bankCardNum)) {
                    UIUtils.showToast("请输入银行卡号！");
                    return;
                }
                bankPhone = etBankCardPhone.getText().toString().trim();
                if (StrUtils.isString(bankPhone)) {
                    UIUtils.showToast("请输入银行卡预留手机号码！");
                    return;
                }
                codeStr = certificationTxtCode.getText().toString().trim();
                if (StrUtils.isString(codeStr)) {
                    UIUtils.showToast("请输入验证码！");
                    return;
                }
                mPresenter.toCertification(name, idCard, bankCardNum, bankPhone, codeStr);
                break;
            case R.id.certification_btn_code:
                // The phone is read again here rather than taken from the last submit, and it must
                // pass both the empty check and StrUtils.isMobileNO before any request is made.
                bankPhone = etBankCardPhone.getText().toString().trim();
                if (StrUtils.isString(bankPhone)) {
                    UIUtils.showToast("请输入手机号！");
                    return;
                }
                if (!StrUtils.isMobileNO(bankPhone)) {
                    UIUtils.showToast("请输入正确的手机号！");
                    return;
                }
                mPresenter.getCertificationCode("3", bankPhone);
                break;
        }
    }

    private void setCountTimer() {
        // Counts down 60 s in 1 s steps; integer division turns 59500 ms into 59. The button stays
        // disabled until onFinish restores its text, colour, enabled and focusable state.
        timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks matter because a CountDownTimer keeps running after the activity
                // closes, and unbind() in the view binding sets this field to null.
                if (certificationBtnCode != null) {
                    certificationBtnCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }
            }

            @Override
            public void onFinish() {
                if (certificationBtnCode != null) {
                    certificationBtnCode.setEnabled(true);
                    certificationBtnCode.setFocusable(true);
                    certificationBtnCode.setText(UIUtils.getResource().getString(R.string.register_btn_code));
                    certificationBtnCode.setTextColor(UIUtils.getResource().getColor(R.color.color_222222));
                }
            }
        };
        timers.start();

    }

    @Override
    public void getCodeSuccess(CodeBean codeBean) {
        UIUtils.showToast("短信已发送");
        // The button is disabled before the timer starts, and onFinish is the only place that
        // enables it again, so a second code request is blocked for the full 60 seconds.
        certificationBtnCode.setEnabled(false);
        certificationBtnCode.setFocusable(false);
        certificationBtnCode.setTextColor(UIUtils.getResource().getColor(R.color.edittext_c1c1c1));
        setCountTimer();
    }

    @Override
    public void getCertificationSuccess(String success) {
        //保存实名认证之后的数据
        PreUtils.putString("userAuthentication", "1");
        // The values are read from the inputs again, not from the stored fields. The ID is passed
        // through StrUtils.idMask before storage, so the idCard key holds only the masked form.
        PreUtils.putString("realName", etRealName.getText().toString().trim());
        String s1 = etIdNumber.getText().toString().trim();
        String str = StrUtils.idMask(s1, 4, 6);
        PreUtils.putString("idCard", str);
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
        // After a new token arrives, the certification request is repeated with the stored fields.
        // An SMS code request is never repeated this way.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.toCertification(name, idCard, bankCardNum, bankPhone, codeStr);

            }
        });
    }

    @Override
    public void onLongToken() {
        // A long-token failure sends the user to login instead of retrying.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }
}
