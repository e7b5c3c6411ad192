/*
 * Runs the withdrawal screen for normal balance or commission money. mPresenter.getWithDrawDetail
 * loads the details, and onWithDrawInfoSuccess stores the available amount in wait_money, shows
 * it, hands the bank list to the presenter and preselects the first card. A text watcher tracks
 * the typed amount and clamps it to wait_money. Submitting checks balance, amount and card before
 * mPresenter.postWithDraw. Each result shows a dialog that mRunnable dismisses 1.5 seconds later,
 * finishing the screen only on success. A token failure refreshes the token and repeats the same
 * request.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.base.BaseDialog;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.KeyBoardUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.BottomBankDialog;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.WithdrawFailDialog;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.WithdrawSuccessDialog;
import com.tallania.jht.modules.my.activity.accountrecord.AccountRecordActivity;
import com.tallania.jht.modules.my.activity.bankList.BankListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawNewActivity extends BaseActivityNew<WithdrawNewContract.Present> implements WithdrawNewContract.View {
    @BindView(R.id.withdraw_price)
    EditText withdrawPrice;
    @BindView(R.id.tv_jxj)
    TextView tvJxj;
    @BindView(R.id.not_bank_v)
    View notBankV;
    @BindView(R.id.withdraw_rv_show)
    PowerfulRecyclerView withdrawRvShow;
    @BindView(R.id.ll_add_bank_card)
    LinearLayout ll_add_bank_card;
    @BindView(R.id.withdraw_sub)
    TextView withdrawSub;
    private boolean isDelTag = false;

    //申请提现的类型，2为佣金提现，其余按1处理
    private String applyType = "";
    public static final int REQUESTCODE = 18;//onActivityResult 中刷新提现信息的请求码
    /**
     * Always holds at most one bank, because showBank replaces its data with a single-item list.
     */
    BankListAdapter mWithdrawAdapter = new BankListAdapter();
    /**
     * Stays null until showBank runs, and submission is refused while it is null.
     */
    BankEntity.BanksModel mBankBean = null;
    private BottomBankDialog mBottomBankDialog;
    /**
     * Filled from either commission or user money, depending on applyType. It is the ceiling for
     * typed amounts and is checked against the 5 minimum on submit.
     */
    private double wait_money = 0;//可提现余额
    private BaseDialog mDialog;
    /**
     * Read by mRunnable to decide whether dismissing the dialog also finishes the activity.
     */
    private boolean success;
    //输入的金额
    private double inputAmount;
    //输入金额对应的实际到账金额
    private double actualAmount;

    @Override
    protected WithdrawNewContract.Present createPresenter() {
        return new WithdrawNewContract.Present(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_new;
    }

    @Override
    public void initView() {
        KeyBoardUtil.hideSoftKeyBoard(this);
        applyType = getIntent().getStringExtra("applyType");//2为佣金提现
        // Returning false lets the EditText handle the touch as usual. Showing the cursor here
        // undoes the hiding done when an over-limit amount is clamped.
        withdrawPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                withdrawPrice.setCursorVisible(true);
                return false;
            }
        });
        //提现记录按钮
        ivMenu.setImageResource(R.mipmap.withdraw_btn_history);
    }

    @Override
    public void initData() {
        // Any value other than "2", including a missing extra, becomes "1". That is the value the
        // record screen and postWithDraw then receive.
        if (!TextUtils.isEmpty(applyType) && applyType.equals("2")) {
            tvTitle.setText("佣金提现");
        } else {
            applyType = "1";
            tvTitle.setText("提现");
        }
        SpannableString spannableString = new SpannableString("手续费2元/笔");//定义hint的值
        // The span fixes the hint at 14dp whatever text size the field uses, and it covers the
        // whole hint from 0 to its length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dp
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        withdrawPrice.setHint(new SpannedString(spannableString));
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawNewActivity.this, AccountRecordActivity.class);
                intent.putExtra("applyType", applyType);
                startActivity(intent);
            }
        });
        withdrawPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button looks active only while the field has text. Its validity is
                // checked on click, not here.
                if (TextUtils.isEmpty(s.toString())) {
                    withdrawSub.setBackground(getResources().getDrawable(R.drawable.draw_radius_10_d7d7d7));
                    withdrawSub.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    withdrawSub.setBackground(getResources().getDrawable(R.drawable.draw_radius_10_222222));
                    withdrawSub.setTextColor(getResources().getColor(R.color.white));
                }
                if (TextUtils.isEmpty(s.toString())) {
                    inputAmount = Double.valueOf(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                } else {
                    // Text starting with "." counts as 0, so ".5" gives 0 and submission is
                    // refused by the 5 minimum. The 2 fee is then taken off: typing 10 gives
                    // actualAmount 8, and typing 1.5 gives 0, because the result never goes below
                    // 0.
                    double input = s.toString().startsWith(".") ? 0d : Double.valueOf(s.toString());
                    inputAmount = input;
                    // Example with wait_money 100 and input 150: setText writes the text from
                    // StrUtils.isDouble(100). That re-enters afterTextChanged, which sets
                    // inputAmount to 100. This outer call then computes actualAmount from input
                    // 100.
                    if (input > wait_money) {
                        input = wait_money;
                        Editable et = Editable.Factory.getInstance().newEditable(StrUtils.isDouble(wait_money));
                        withdrawPrice.setText(et);
                        withdrawPrice.setCursorVisible(false);
                    }
                    //减去手续费
                    actualAmount = input - 2 > 0 ? input - 2 : 0;
                }

            }
        });
        withdrawRvShow.setAdapter(mWithdrawAdapter);
        // Tapping the shown card opens the bank picker. The dialog is built on first use and
        // reused afterwards, so setBankBeans is called only at that moment.
        mWithdrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mBottomBankDialog == null) {
                    mBottomBankDialog = new BottomBankDialog(WithdrawNewActivity.this).setBankBeans(mPresenter.getBanks()).
                            setOnBankClickListener(new BottomBankDialog.OnBankClickListener() {
                                @Override
                                public void onBank(BankEntity.BanksModel banksModel) {
                                    showBank(banksModel);
                                }
                            });
                }
                mBottomBankDialog.show();
            }
        });
        // Starts the load whose result arrives in onWithDrawInfoSuccess or one of the failure
        // callbacks.
        mPresenter.getWithDrawDetail();
    }


    @OnClick({R.id.ll_add_bank_card, R.id.not_bank_v, R.id.withdraw_sub, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Copies the displayed available amount into the field. That runs the text
                // watcher, which updates inputAmount.
                withdrawPrice.setText(tvJxj.getText().toString().trim());
                break;
            // Shares the lazily created picker with the list-row click, so at most one
            // BottomBankDialog exists.
            case R.id.ll_add_bank_card:
            case R.id.not_bank_v:
                if (mBottomBankDialog == null) {
                    mBottomBankDialog = new BottomBankDialog(WithdrawNewActivity.this).
                            setBankBeans(mPresenter.getBanks()).
                            setOnBankClickListener(new BottomBankDialog.OnBankClickListener() {
                                @Override
                                public void onBank(BankEntity.BanksModel banksModel) {
                                    showBank(banksModel);
                                }
                            });
                }
                mBottomBankDialog.show();
                break;
            case R.id.withdraw_sub:
                // The analytics event is recorded before validation, so every tap on submit is
                // counted, even a rejected one.
                HashMap<String, String> event = new HashMap<>();
                event.put("mineCashKey", "申请提交");
                MobclickAgent.onEvent(this, "toDrawMoneyMessageSubmit",
                        event);

                // The checks run in order: balance, then amount, then card. With wait_money 3 and
                // 10 typed, only the balance message appears.
                if (wait_money < 5) {
                    UIUtils.showToast("可提现余额不足");
                    return;
                }

                if (inputAmount < 5) {
                    UIUtils.showToast("最小提现金额5元");
                    return;
                }

                if (mBankBean == null) {
                    UIUtils.showToast("请选择银行卡");
                    return;
                }
                // Sends the typed amount inputAmount, not actualAmount after the fee, with the
                // bank id turned into a string.
                mPresenter.postWithDraw(String.valueOf(mBankBean.getWesUserBankId()), applyType, StrUtils.isDouble(inputAmount));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLongTokenFail() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onWithDrawInfoSuccess(BankEntity entity) {
        double userMoney;
        // applyType is already "1" or "2" here because initData normalizes it.
        if (applyType.equals("2")) {
            userMoney = entity.getCommissionMoney();
        } else {
            userMoney = entity.getUserMoney();
        }
        wait_money = userMoney;
        tvJxj.setText(StrUtils.isDouble(userMoney));
        // Stores the banks in the presenter so that a picker created later reads them. A null or
        // empty list leaves the add-card prompt visible and no card selected.
        mPresenter.setBanks(entity.getBanks());
        if (entity.getBanks() != null && entity.getBanks().size() > 0) {
            showBank(entity.getBanks().get(0));
        } else {
            ll_add_bank_card.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the card used by submit, hides the add-card prompt and replaces the list with the
     * chosen card alone.
     */
    private void showBank(BankEntity.BanksModel banksModel) {
        this.mBankBean = banksModel;
        ll_add_bank_card.setVisibility(View.GONE);
        List<BankEntity.BanksModel> banksModels = new ArrayList<>();
        banksModels.add(banksModel);
        mWithdrawAdapter.setNewData(banksModels);
    }

    @Override
    public void onWithDrawInfoFail(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void onWithDrawInfoTokenFail() {
        // After the token is refreshed, the detail request is repeated once through the callback.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getWithDrawDetail();
            }
        });
    }

    @Override
    public void onPostWithDrawSuccess() {
        mDialog = new WithdrawSuccessDialog(WithdrawNewActivity.this);
        // Set before the delayed dismissal is posted, so mRunnable sees true and closes the
        // screen.
        success = true;
        mDialog.show();
        mHandler.postDelayed(mRunnable, 1500);
    }

    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending post of this runnable, so one dismissal pass covers
            // several queued results. It dismisses whichever dialog mDialog holds at that moment.
            mHandler.removeCallbacks(this);
            mDialog.dismiss();
            if (success) finish();
        }
    };

    @Override
    public void onPostWithDrawFail(int code, String message) {
        // Only code 500 shows a failure dialog; every code shows the failure message as a toast.
        if (code == 500) {
            mDialog = new WithdrawFailDialog(WithdrawNewActivity.this);
            // Keeping success false means the dismissal leaves the screen open for another
            // attempt.
            success = false;
            mDialog.show();
            mHandler.postDelayed(mRunnable, 1500);
        }
        ToastUtil.toastShort(message);
    }

    @Override
    public void onPostWithDrawTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Uses the card and amount held when the token refresh finishes, which may differ
                // from those of the first attempt.
                mPresenter.postWithDraw(String.valueOf(mBankBean.getWesUserBankId()), applyType, StrUtils.isDouble(inputAmount));
            }
        });
    }

    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }

    @Override
    public void onLongToken(int tag) {
        // The tag is ignored, and the user is always sent to login.
        TokenUtil.startLogin(WithdrawNewActivity.this);
    }

    @Override
    public void ToastErrorMessage(String message) {
        ToastUtil.toastShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads balance and banks only for REQUESTCODE with RESULT_OK; other results are
        // ignored.
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            mPresenter.getWithDrawDetail();
        }
    }

    private void dissDialog(Dialog dialog) {
        // Accepts null and dismisses only a dialog that is still showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only the last dialog assigned to mDialog; the bank picker is not dismissed here.
        dissDialog(mDialog);
    }
}
