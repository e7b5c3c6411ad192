/*
 * Shows a user's saved certification details. The name, masked ID and phone come from preferences,
 * and the bank card number comes from a withdrawal-detail request made through
 * HaveCertificationPresent. initData starts the request first and then fills the fields backed by
 * preferences; getBankData fills the card number when the response arrives. A short-token failure
 * refreshes the token and repeats the request.
 */
package com.tallania.jht.modules.my.activity.certification;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;

import flyn.Eyes;

public class HaveCertificationActivity extends BaseActivity<HaveCertificationPresent> implements IHaveHaveCertificationView {

    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;


    @Override
    protected HaveCertificationPresent createPresenter() {
        return new HaveCertificationPresent(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this,true);
    }

    @Override
    public void initData() {
        mPresenter.getWithDrawDetail(new RequestBaseBean());

        // A missing key falls back to an empty string, so a field with no saved value shows as
        // blank.
        String realName = PreUtils.getString("realName", "");
        String idCard = PreUtils.getString("idCard", "");
        String phone = PreUtils.getString("phoneStr", "");
        tvRealName.setText(realName);
        tvIdNumber.setText(idCard);
        tvPhoneNumber.setText(phone);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_have_certification_layout;
    }


    @OnClick(R.id.apply_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_return:
                finish();
                break;
        }
    }

    @Override
    public void getBankData(BankEntity bankData) {
        // Only the first bank in the list is shown. If the list is null or empty, the field keeps
        // whatever text the layout gives it.
        if (bankData.getBanks()!=null && !bankData.getBanks().isEmpty()) {
            tvBankNumber.setText(bankData.getBanks().get(0).getBankCard());
        }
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
                mPresenter.getWithDrawDetail(new RequestBaseBean());
            }
        });
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }
}
