/*
 * Runs a withdrawal screen where the user picks a bound bank card, enters an amount and submits
 * it, either from the regular balance or, when the launching intent carries applyType "2", from
 * the commission balance. initView reads applyType and the verification flag, and initData wires
 * the amount watcher and the card adapter, then requests the balance and card list. The presenter
 * reports back through the IWithdrawView callbacks, which refill mBeanList and set wait_money.
 * That balance caps what the amount watcher accepts and what submit allows. Any request that fails
 * on its token fetches a new token and then reissues the same call from the fields it stored.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.KeyBoardUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.Screen.ScreenDensityUtils;
import com.tallania.jht.common.utils.SpanUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.DelBankCardDialog;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.PostWithDrawDialog;
import com.tallania.jht.modules.my.activity.accountrecord.AccountRecordActivity;
import com.tallania.jht.modules.my.activity.addBankcard.AddCardActivity;
import com.tallania.jht.modules.my.activity.certification.CertificationActivity;
import com.tallania.jht.modules.my.adapter.WithdrawAdapter;
import com.tallania.jht.modules.sys.view.ObservableScrollView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现页面
 * applyType 为 2 时为佣金提现
 */
public class WithdrawActivity extends BaseActivity<IWithdrawPresenter> implements IWithdrawView {

    @BindView(R.id.home_scrollView)
    ObservableScrollView homeScrollView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.withdraw_btn_history)
    ImageView withdrawBtnHistory;
    @BindView(R.id.layout_linear_w)
    LinearLayout layoutLinearW;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.withdraw_return)
    ImageView withdrawReturn;
    @BindView(R.id.withdraw_rv_show)
    PowerfulRecyclerView withdrawRvShow;
    @BindView(R.id.withdraw_price)
    EditText withdrawPrice;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_jxj_title)
    TextView tvJxjTitle;
    @BindView(R.id.tv_jxj)
    TextView tvJxj;
    @BindView(R.id.withdraw_pay_amount)
    TextView withdrawPayAmount;
    @BindView(R.id.withdraw_sj_price)
    TextView withdrawSjPrice;
    @BindView(R.id.withdraw_sub)
    TextView withdrawSub;
    @BindView(R.id.withdraw_fup)
    TextView withdrawFup;
    @BindView(R.id.withdraw_NAME)
    TextView withdrawNAME;
    @BindView(R.id.withdraw_rel1)
    ConstraintLayout withdrawRel1;
    @BindView(R.id.withdraw_add_card)
    TextView withdrawAddCard;
    /**
     * True while the card list shows per-card delete buttons. Each click on del_banks_layout flips
     * it along with the icon and label.
     */
    private boolean isDelTag =false;
    private final int REQUESTCODE = 18;//requestCode
    private String applyType;//佣金提现时值为2
    private String userAuthentication = "0";//是否实名认证 0未认证
    /**
     * Dialog for a successful submit and for submit or delete failures. It is replaced on each use
     * and dismissed in onDestroy.
     */
    private PostWithDrawDialog mDialog;
    private DelBankCardDialog cardDialog;
    /**
     * Analytics attributes for the Umeng event; a new map is built on each tracked click.
     */
    private HashMap<String, String> map;

    private double inputAmount;//输入金额
    private double actualAmount;//实际到账金额
    /**
     * Backing list handed to the adapter. Each successful load clears and refills it, and its size
     * is checked against the three-card limit before adding a card.
     */
    private List<BankEntity.BanksModel> mBeanList = new ArrayList<>();
    WithdrawAdapter mWithdrawAdapter = null;
    /**
     * Card chosen in the list. It stays null until the user taps a card and is reset after any
     * deletion, and submit is refused while it is null.
     */
    BankEntity.BanksModel mBankBean = null;
    /**
     * Card confirmed for deletion, kept so onDelBankCardTokenFail can reissue the same delete.
     */
    private BankEntity.BanksModel delBean = null;
    private int delBanksPosition;//删除银行卡索引
    /**
     * Withdrawable balance from the last load, commission or regular depending on applyType. It is
     * 0 until the load succeeds.
     */
    private double wait_money = 0;
    @BindView(R.id.del_icon)
    ImageView delIcon;
    @BindView(R.id.del_bank_card)
    TextView delBankCard;
    @BindView(R.id.default_bank_card)
    TextView defaultBankCard;
    @BindView(R.id.del_banks_layout)
    LinearLayout delBanksLayout;

    @Override
    protected IWithdrawPresenter createPresenter() {
        return new IWithdrawPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    /**
     * Normalises applyType to "" when absent, so the later applyType.equals calls never run on
     * null.
     */
    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeyBoardUtil.hideSoftKeyBoard(WithdrawActivity.this);
        applyType = this.getIntent().getStringExtra("applyType");
        applyType = TextUtils.isEmpty(applyType) ? "" : applyType;
        // A missing preference yields "" rather than "0", so the add-card click treats that case
        // as verified.
        userAuthentication = PreUtils.getString("userAuthentication", "");
        // Brings back the cursor that the amount watcher hides after clamping. Returning false
        // lets the EditText handle the touch as usual.
        withdrawPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                withdrawPrice.setCursorVisible(true);
                return false;
            }
        });

    }

    @Override
    public void initData() {
        if (applyType.equals("2")) {
            title.setText("佣金提现");
        } else {
            title.setText("提现");
        }
        // The hint is drawn at 14dp (AbsoluteSizeSpan with dip=true), independent of the field's
        // text size.
        SpannableString ss = new SpannableString("手续费2元/笔");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        withdrawPrice.setHint(new SpannedString(ss));
        withdrawPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the amount after the fee on every edit, and greys the submit button when
            // the field is empty. For example, typing "10" with wait_money 20 gives inputAmount 10
            // and actualAmount 8.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    withdrawSub.setBackground(getResources().getDrawable(R.drawable.draw_radius_10_d7d7d7));
                    withdrawSub.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    withdrawSub.setBackground(getResources().getDrawable(R.drawable.draw_radius_50_43a0ff));
                    withdrawSub.setTextColor(getResources().getColor(R.color.white));
                }

                // Empty input resets inputAmount to 0, so a later submit fails the minimum-amount
                // check.
                if (TextUtils.isEmpty(editable.toString())) {
                    String s = TextUtils.isEmpty(editable.toString()) ? "0" : editable.toString();
                    inputAmount = Double.valueOf(s);
                    withdrawSjPrice.setText("实际到账金额: 0");
                    return;
                }
                String wes = "";
                // Text beginning with "." is parsed as 0, so it yields an amount after the fee of
                // 0.
                if (editable.toString().startsWith(".")) {
                    wes = "0";
                } else {
                    wes = editable.toString();
                }
                double result = Double.valueOf(wes);
                double c = result - 2;
                double money = Double.valueOf(wait_money);
                inputAmount = result;
                //判断输入金额是否大于可提现金额，若大于则改为可提现金额
                if (result > money) {
                    result = money;
                    // With wait_money 6 and input "10", the field is rewritten to the formatted 6
                    // and the amount after the fee becomes 4. This setText runs this watcher again
                    // on the new text before the outer call finishes.
                    Editable editable1 = Editable.Factory.getInstance().newEditable(StrUtils.isDouble(money));
                    withdrawPrice.setText(editable1);
                    withdrawPrice.setCursorVisible(false);//输入框尾部不显示光标
                    c = result - 2;//直接减2
                }
                // Amounts below the 2 fee floor at 0; for example, input "1" gives -1, which is
                // shown as 0.
                c = c > 0 ? c : 0;
                actualAmount = c;
                withdrawSjPrice.setText("实际到账金额: " + StrUtils.isDouble(c));

            }
        });

        // Two spans in one label: the main text at 16dp in dark grey and the limit note at 12dp in
        // light grey.
        SpannableStringBuilder builder = new SpanUtils()
                .append("添加银行卡")
                .setFontSize(ScreenDensityUtils.dpTopx(16))
                .setForegroundColor(ContextCompat.getColor(this, R.color.c_333333))
                .append("(最多可以同时绑定3张)")
                .setFontSize(ScreenDensityUtils.dpTopx(12))
                .setForegroundColor(ContextCompat.getColor(this, R.color.login_a3a3a3))
                .create();
        withdrawAddCard.setText(builder);


        // The adapter is built over mBeanList, so notifyDataSetChanged after a reload shows the
        // refilled list.
        mWithdrawAdapter = new WithdrawAdapter(mBeanList);
        withdrawRvShow.setAdapter(mWithdrawAdapter);
        mWithdrawAdapter.setOnItemClickListener2(new WithdrawAdapter.onItemClickLinstener() {
            @Override
            public void onItemClick(BankEntity.BanksModel mBankBean) {
                WithdrawActivity.this.mBankBean = mBankBean;
            }

            @Override
            public void onDelClick(final BankEntity.BanksModel item, final int position) {
                cardDialog = new DelBankCardDialog(mContext);
                cardDialog.show();
                cardDialog.setTipIcon(-1);
                cardDialog.setTipText("你确定要删除此银行卡吗", "删除后可重新绑定银行卡", "确定");
                cardDialog.isCancelBtnVisible(true);

                cardDialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        delBanksPosition = position;
                        delBean = item;
                        // The outcome arrives through onDelBankCardSuccess, onDelBankCardFail or
                        // onDelBankCardTokenFail, which use the delBanksPosition and delBean
                        // stored just above.
                        mPresenter.delBanks(String.valueOf(item.getWesUserBankId()));
                    }
                });
                cardDialog.setOnCanCelClickListener(new PostWithDrawDialog.onCanCelClickListener() {
                    @Override
                    public void onCancelClick() {
                        dissDialog(cardDialog);
                    }
                });
            }
        });

        // The first load runs after the adapter exists, because onWithDrawInfoSuccess calls
        // notifyDataSetChanged on it.
        requestApi();
    }


    @OnClick({R.id.del_banks_layout, R.id.withdraw_return, R.id.withdraw_btn_history, R.id.withdraw_sub, R.id.tv_all, R.id.withdraw_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //删除银行卡
            case R.id.del_banks_layout:
                map = new HashMap<>();
                map.put("mineCashKey", "删除银行卡");
                MobclickAgent.onEvent(this, "toDrawMoneyDelete", map);
                // Both branches pass the inverse of the current flag to the adapter before
                // flipping it. Going from false shows the delete buttons and the label "完成"; going
                // back hides them and restores "删除".
                if (isDelTag) {
                    mWithdrawAdapter.isDisplayDelBtn(!isDelTag);
                    delIcon.setVisibility(View.VISIBLE);
                    delBankCard.setText("删除");
                    isDelTag = !isDelTag;
                } else {
                    mWithdrawAdapter.isDisplayDelBtn(!isDelTag);
                    delIcon.setVisibility(View.GONE);
                    delBankCard.setText("完成");
                    isDelTag = !isDelTag;
                }
                break;
            case R.id.withdraw_return:
                finish();
                break;
            //提现记录
            case R.id.withdraw_btn_history:
                Intent intent = new Intent(mContext, AccountRecordActivity.class);
                intent.putExtra("applyType", applyType);
                startActivity(intent);
                break;
            case R.id.tv_all:
                // Copies the shown balance text into the amount field, which triggers the watcher
                // and so the fee calculation and clamping.
                withdrawPrice.setText(tvJxj.getText().toString().trim());
                break;
            case R.id.withdraw_sub:
                map = new HashMap<>();
                map.put("mineCashKey", "申请提交");
                MobclickAgent.onEvent(this, "toDrawMoneyMessageSubmit", map);
                // The checks run in order: balance under 5, then amount under 5, then no card
                // chosen. Only the first failing check shows its toast, and the request is sent
                // only when all pass.
                if (Double.valueOf(wait_money) < 5) {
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
                // The result comes back through onPostWithDrawSuccess, onPostWithDrawFail or
                // onPostWithDrawTokenFail.
                mPresenter.postWithDraw(String.valueOf(mBankBean.getWesUserBankId()),
                        applyType,
                        StrUtils.isDouble(inputAmount));
                break;
            case R.id.withdraw_add_card:
                // An unverified user is sent to certification and this screen is closed, so the
                // new card flow starts from there.
                if (TextUtils.equals(userAuthentication, "0")) {
                    map = new HashMap<>();
                    map.put("mineCashKey", "未认证");
                    MobclickAgent.onEvent(this, "toDrawMoney", map);
                    startActivity(new Intent(mContext, CertificationActivity.class));
                    finish();
                } else {
                    map = new HashMap<>();
                    map.put("mineCashKey", "已认证");
                    MobclickAgent.onEvent(this, "toDrawMoneyCom", map);
                    // The three-card limit is checked against the cards already loaded. A
                    // successful add returns through onActivityResult with REQUESTCODE, which
                    // reloads the list.
                    if (mBeanList.size() >= 3) {
                        UIUtils.showToast("最多可同时绑定三张银行卡");
                        return;
                    }
                    startActivityForResult(new Intent(mContext, AddCardActivity.class), REQUESTCODE);
                }
                break;
        }
    }

    /**
     * Requests the balance and cards with a new, unfilled RequestBaseBean; the initial load and
     * the reload after adding a card both use it.
     */
    private void requestApi() {
        RequestBaseBean bean = new RequestBaseBean();
        mPresenter.getWithDrawDetail(bean);
    }

    /**
     * A failed long-lived token sends the user to login instead of refreshing.
     */
    @Override
    public void onLongTokenFail() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onWithDrawInfoSuccess(BankEntity bankEntity) {
        // The card list is emptied on every reload and refilled with the cards just loaded.
        mBeanList.clear();
        if (bankEntity.getBanks() != null) {
            mBeanList.addAll(bankEntity.getBanks());
        }
        // Shows the commission balance when applyType is "2" and the regular balance otherwise.
        // The chosen value becomes the cap used by the amount watcher and the submit checks.
        double balance = applyType.equals("2") ? bankEntity.getCommissionMoney() : bankEntity.getUserMoney();
        wait_money = balance;
        tvJxj.setText(StrUtils.isDouble(balance));
        mWithdrawAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWithDrawInfoFail(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * Fetches a fresh token and then repeats the detail request.
     */
    @Override
    public void onWithDrawInfoTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                RequestBaseBean bean = new RequestBaseBean();
                mPresenter.getWithDrawDetail(bean);
            }
        });
    }


    /**
     * The success dialog closes the screen from either button.
     */
    @Override
    public void onPostWithDrawSuccess() {
        mDialog = new PostWithDrawDialog(WithdrawActivity.this);
        mDialog.show();
        mDialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                finish();
            }
        });
        mDialog.setOnCanCelClickListener(new PostWithDrawDialog.onCanCelClickListener() {
            @Override
            public void onCancelClick() {
                finish();
            }
        });

    }

    @Override
    public void onPostWithDrawFail(int code, String msg) {
        // Code 500 is shown as a rate-limit message. Other failure codes show the returned
        // message.
        if (code == 500) {
            mDialog = new PostWithDrawDialog(WithdrawActivity.this);
            mDialog.show();
            // The failure dialog's submit listener does nothing.
            mDialog.setTipIcon(R.mipmap.icons_fail);
            mDialog.setTipText("申请失败", "申请频繁,请一分钟后再试", "确定");
            mDialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
                @Override
                public void onSubmitClick() {

                }
            });
        } else {
            UIUtils.showToast(msg);
        }
    }

    /**
     * The retry reads mBankBean and inputAmount when the new token arrives, so edits made in
     * between are what get submitted.
     */
    @Override
    public void onPostWithDrawTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.postWithDraw(String.valueOf(mBankBean.getWesUserBankId()),
                        applyType,
                        StrUtils.isDouble(inputAmount));
            }
        });
    }

    /**
     * Removes the card at the position recorded on confirmation. The selection is cleared
     * whichever card was deleted, so the user must pick again before submitting.
     */
    @Override
    public void onDelBankCardSuccess() {
        mWithdrawAdapter.delItem(delBean, delBanksPosition);
        mBankBean = null;//清空bankBean
    }

    /**
     * Shows a fixed failure text; the server message in msg is not displayed.
     */
    @Override
    public void onDelBankCardFail(String msg) {
        mDialog = new PostWithDrawDialog(WithdrawActivity.this);
        mDialog.show();
        mDialog.setTipIcon(R.mipmap.icons_fail);
        mDialog.setTipText("删除失败", "", "确定");
        mDialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {

            }
        });
    }

    /**
     * Retries the delete for delBean, the card confirmed before the token expired.
     */
    @Override
    public void onDelBankCardTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.delBanks(String.valueOf(delBean.getWesUserBankId()));
            }
        });
    }


    /**
     * Delegates to the loading indicator from BaseActivity.
     */
    @Override
    public void loadLoading() {
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    /**
     * Reloads only for the add-card request code and RESULT_OK, so a cancelled add leaves the list
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            requestApi();
        }
    }


    /**
     * Tolerates a dialog that was never created and skips dismissing one that is not showing.
     */
    private void dissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Dismisses both dialogs so neither outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissDialog(mDialog);
        dissDialog(cardDialog);
    }
}
