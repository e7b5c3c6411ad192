/*
 * Lets the user enter an amount and transfer it to the account balance. On start it asks the
 * presenter for the transferable amount and the jxj amount. The first reply is stored in jxjMoney
 * and shown as the input hint, while the second is only displayed. The confirm button checks the
 * typed amount against jxjMoney before calling transMoneyToUser. Either reply to the transfer
 * opens TransferMoneyResultActivity with the amount and closes this screen. Each short-token
 * callback refreshes the token and repeats the request that failed, and a long-token failure sends
 * the user to login.
 */
package com.tallania.jht.modules.sys.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.EdittextUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.sys.activity.trans_result.TransferMoneyResultActivity;

import flyn.Eyes;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferToAccountActivity extends BaseActivity<TransferToAccountPresent> implements ITransferToAccountView {

    @BindView(R.id.iv_rule)
    ImageView ivRule;  //转账规则简介
    @BindView(R.id.et_money)
    EditText etMoney;  //输入金额
    @BindView(R.id.ic_del)
    ImageView icDel;    //删除
    @BindView(R.id.tv_all)
    TextView tvAll;    //全部转出
    @BindView(R.id.tv_jxj)
    TextView tvJxj;    //当前基销金额
    @BindView(R.id.btn_trans_money)
    Button btnTransMoney; //确认转出金额
    @BindView(R.id.trans_return)
    ImageView TransReturn; //返回键

    /**
     * Set only by getTransMoney and null until that reply arrives; it is the upper bound checked
     * on confirm and the value copied by the all button.
     */
    private String jxjMoney; //当前基销金额
    /**
     * Kept after the confirm click so the token retry and the result screen reuse the same amount.
     */
    private String inputMoney; //输入金额

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_transfer_account_layout;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected TransferToAccountPresent createPresenter() {
        return new TransferToAccountPresent(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // Long press and selection are turned off here and copy/paste in onResume, so the amount
        // is typed in or filled by the all button.
        etMoney.setLongClickable(false);
        etMoney.setTextIsSelectable(false);
        // Both requests show the loading indicator and hide it when they finish.
        mPresenter.getTurnMoney();
        mPresenter.getJXJMoneyData();
    }

    @OnClick({R.id.iv_rule,R.id.tv_all,R.id.ic_del,R.id.trans_return,R.id.btn_trans_money})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_rule:
                startActivity(new Intent(TransferToAccountActivity.this,WebViewPublicActivity.class)
                .putExtra("webView", "http://res.example/explain.html"));
                break;
            case R.id.tv_all:
                // Copies the raw server string without formatting; while jxjMoney is still null
                // the field is simply emptied.
                etMoney.setText(jxjMoney);
                break;
            case R.id.ic_del:
                etMoney.setText("");
                break;
            case R.id.trans_return:
                finish();
                break;
            case R.id.btn_trans_money:
                //  确认转账金额
                inputMoney = etMoney.getText().toString().trim();
                // A blank or whitespace-only entry shows a toast and sends nothing.
                if (TextUtils.isEmpty(inputMoney)) {
                    UIUtils.showToast("请输入金额");
                    return;
                }
                // Parsing throws on text that is not a number; while jxjMoney is still null the
                // amount is refused.
                if (jxjMoney == null || Double.parseDouble(inputMoney) > Double.parseDouble(jxjMoney)){
                    UIUtils.showToast("输入金额不能大于可提现金额");
                    return;
                }
                // Any amount below 0.01, such as 0.005, is refused here even when it is within the
                // limit.
                if (Double.parseDouble(inputMoney) < 0.01){
                    UIUtils.showToast("转出金额最少为0.01元");
                    return;
                }
                // Sends the trimmed text as typed, not the parsed number, so "5.50" goes out as
                // "5.50".
                mPresenter.transMoneyToUser(inputMoney);
                break;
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
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    /**
     * Left empty because short-token failures reach this screen through the request-specific
     * callbacks below.
     */
    @Override
    public void onShortToken() {

    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg) ;

    }

    @Override
    public void initData() {
        // Shows jxjMoney as it is at this point; getJXJMoneySuccessData later overwrites tvJxj
        // with the formatted jxj amount.
        tvJxj.setText(jxjMoney);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The size drops to 16 before each edit and is set to 22 during it, so after any
                // change the field ends at 22.
                etMoney.setTextSize(16) ;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etMoney.setTextSize(22) ;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the delete icon and the active button style, while empty
                // text hides the icon, greys the button and restores the hint. The button stays
                // clickable either way, which is why onClick still checks for empty input.
                if (!TextUtils.isEmpty(editable.toString())){
                    icDel.setVisibility(View.VISIBLE);
                    btnTransMoney.setBackground(getResources().getDrawable(R.drawable.draw_radius_50_43a0ff));
                    btnTransMoney.setTextColor(getResources().getColor(R.color.white));
                }else {
                    // Skips rebuilding the hint until getTransMoney has set jxjMoney, since
                    // Double.parseDouble(null) throws.
                    if (jxjMoney != null) {
                        etMoney.setHint("本次最多可转出" + StrUtils.isDouble(Double.parseDouble(jxjMoney)) + "元");
                    }
                    icDel.setVisibility(View.GONE);
                    btnTransMoney.setBackground(getResources().getDrawable(R.drawable.draw_radius_10_d7d7d7));
                    btnTransMoney.setTextColor(getResources().getColor(R.color.color_666666));
                }
            }
        });
    }

    /**
     * 查看当前可转账金额
     * @param money
     */
    @Override
    public void getTransMoney(String money) {
        // Stored before the hint is built so the confirm check and the all button use the new
        // limit.
        this.jxjMoney = money;
        etMoney.setHint("本次最多可转出" + StrUtils.isDouble(Double.parseDouble(jxjMoney)) + "元");
    }

    @Override
    public void getTransMoneyTokenFail() {
        // Once a new token is obtained, the same amount query is sent again.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getTurnMoney();
            }
        });
    }

    @Override
    public void transMoneyToAccountSuccess() {
        // Passes the typed amount as the "money" extra, which the result screen parses for its
        // success message.
        startActivity(new Intent(TransferToAccountActivity.this,TransferMoneyResultActivity.class)
        .putExtra("isSuccess",true)
        .putExtra("money",inputMoney));
        finish();
    }

    @Override
    public void transMoneyToAccountFail(String msg) {
        // A failed transfer also closes this screen; the server's message in msg is not passed to
        // the result screen.
        startActivity(new Intent(TransferToAccountActivity.this,TransferMoneyResultActivity.class)
                .putExtra("isSuccess",false)
                .putExtra("money",inputMoney));
        finish();
    }

    @Override
    public void transMoneyToAccountTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Re-sends the same inputMoney whose request failed on the token check.
                mPresenter.transMoneyToUser(inputMoney) ;
            }
        });
    }

    @Override
    public void getJXJMoneySuccessData(String msg) {
        try {
            JSONObject object = new JSONObject(msg) ;
            // Reads "data" as a string, parses it to a double and shows it through
            // StrUtils.isDouble; a body that is not JSON or lacks "data" throws JSONException,
            // which is only logged, leaving tvJxj unchanged.
            tvJxj.setText(StrUtils.isDouble(Double.parseDouble(object.getString("data")))) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getJXJMoneyTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Repeats the jxj amount query after the token refresh.
                mPresenter.getJXJMoneyData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once at start.
        EdittextUtil.disableCopyAndPaste(etMoney);
    }
}
