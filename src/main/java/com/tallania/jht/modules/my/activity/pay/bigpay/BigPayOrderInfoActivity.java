/*
 * Shows the transfer details for a large-amount payment, taken from intent extras, and lets the
 * user copy each one to the clipboard before moving on to BigPayUpdataInfoActivity. initView reads
 * six string extras into fields and renders them. onViewClicked reuses those fields, so it depends
 * on initView having run first. When the next screen returns result 200 for request 200, this
 * activity passes 200 on to its own caller and closes.
 */
package com.tallania.jht.modules.my.activity.pay.bigpay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.activity.pay.bigpay.bigpay_updata.BigPayUpdataInfoActivity;

public class BigPayOrderInfoActivity extends BaseActivityNew  {
   @BindView(R.id.platform_number)
    TextView platform_number;
   @BindView(R.id.number_name)
    TextView number_name;
   @BindView(R.id.number_remarks)
    TextView number_remarks;
   @BindView(R.id.orderTotalMoney)
    TextView orderTotalMoney_text;
   @BindView(R.id.orderTradeNumber_text)
    TextView orderTradeNumber_text;


   String companyAccount;
   String companyAccountName;
   String orderTotalMoney;
   String transferRemark;
   String pkOrderId;
   String orderTradeNumber;


    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_big_pay_order_info;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("大额支付");
        // The extra keys read here are capitalized. The keys sent on to the next screen in
        // onViewClicked use lower camel case instead.
        companyAccount = getIntent().getStringExtra("CompanyAccount");
        companyAccountName = getIntent().getStringExtra("CompanyAccountName");
        orderTotalMoney = getIntent().getStringExtra("OrderTotalMoney");
        transferRemark = getIntent().getStringExtra("TransferRemark");
        pkOrderId = getIntent().getStringExtra("PkOrderId");
        orderTradeNumber = getIntent().getStringExtra("OrderTradeNumber");


        // The extras are shown as they arrive, except the account, whose regex adds a space after
        // each four-digit run that is not at the end of the string. For example,
        // '1234567890123456' becomes '1234 5678 9012 3456' and '1234567890' becomes '1234 5678
        // 90'. The copy buttons copy the raw companyAccount, without these spaces.
        orderTotalMoney_text.setText(orderTotalMoney);
        orderTradeNumber_text.setText("订单编号："+orderTradeNumber);

        // Group the account digits in blocks of four for readability
        platform_number.setText("平台账号：" + companyAccount.replaceAll("\\d{4}(?!$)", "$0 "));
        number_name.setText("账号名称："+companyAccountName);
        number_remarks.setText("转账备注："+transferRemark);



    }


    /**
     * The three copy ids put the raw field value on the clipboard. big_pay_over opens the next
     * screen with request code 200, which onActivityResult checks for.
     */
    @OnClick({R.id.copy_platform_number, R.id.copy_number_name, R.id.copy_number_remarks, R.id.big_pay_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_platform_number:
                copy(companyAccount);
                break;
            case R.id.copy_number_name:
                copy(companyAccountName);
                break;
            case R.id.copy_number_remarks:
                copy(transferRemark);
                break;
            case R.id.big_pay_over:
                Intent intent=new Intent(this, BigPayUpdataInfoActivity.class);
                // Only the order id and the transfer remark are passed on; the account and amount
                // stay with this screen.
                intent.putExtra("pkOrderId",pkOrderId);
                intent.putExtra("transferRemark",transferRemark);
                startActivityForResult(intent,200);

                break;
        }
    }



    /**
     * Returns true once the clip is set and the toast shown. Any exception, such as a missing
     * clipboard service, yields false and shows no message.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's description, not the copied text.
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "信息已复制到剪切板", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 200. Any other result, including backing out of the next screen,
        // leaves this screen open so the details can still be copied.
        if(requestCode==200&&resultCode==200){
            setResult(200);
            finish();

        }


    }
}
