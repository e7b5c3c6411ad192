/*
 * Binds payment records into a list row: an optional institution name, the time, the payee,
 * several deduction amounts, a payment-method label, the amount actually paid, a remark, and a
 * refund button whose label and style follow payStatus. Amounts pass through StrUtils.isDouble
 * before the currency sign is prefixed. Clicks on the refund button go to the host's
 * BaseQuickAdapter child-click listener, which has to decide what the tap means from the record's
 * payStatus.
 */
package com.tallania.jht.modules.sys.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.SubPayListBean;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<SubPayListBean.DataBean.PayRecordBean, BaseViewHolder> {
    public PayListAdapter(@Nullable List<SubPayListBean.DataBean.PayRecordBean> data) {
        super(R.layout.item_pay_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubPayListBean.DataBean.PayRecordBean item) {
        // In this helper, setGone(id, false) hides the view, so a null or empty institutionName
        // removes the name line instead of showing a blank one.
        if (TextUtils.isEmpty(item.institutionName)) {
            helper.setGone(R.id.tv_group_name, false);
        } else {
            helper.setGone(R.id.tv_group_name, true);
            helper.setText(R.id.tv_group_name, item.institutionName);
        }
        helper.setText(R.id.tv_time, item.payRefundFinishTime);
        helper.setText(R.id.tv_receipt, item.payee);
        // unpaidTotal is turned into a string and parsed back to a double, so its string form must
        // be numeric; otherwise Double.parseDouble throws NumberFormatException while the row is
        // being bound.
        helper.setText(R.id.tv_sub_money, "抵¥" + StrUtils.isDouble(Double.parseDouble(item.unpaidTotal + "")));
        helper.setText(R.id.tv_jxj, "抵¥" + StrUtils.isDouble(Double.parseDouble(item.unpaidTotal + "")));
        // tv_kt is set here and set again two lines below. The deductibleBalance text is the one
        // shown.
        helper.setText(R.id.tv_kt, "抵¥" + StrUtils.isDouble(item.deductibleBalance));
        helper.setText(R.id.tv_qy, "抵¥" + StrUtils.isDouble(item.deductibleRights));
        helper.setText(R.id.tv_kt, "抵¥" + StrUtils.isDouble(item.deductibleBalance));
        // payType 1 and 2 append the payment channel (Alipay, WeChat) to the label, and any other
        // value shows the plain "actual amount paid" label.
        if (item.payType == 1) {
            helper.setText(R.id.tv_pay_style, "实付金额-支付宝");
        } else if (item.payType == 2) {
            helper.setText(R.id.tv_pay_style, "实付金额-微信");
        } else {
            helper.setText(R.id.tv_pay_style, "实付金额");
        }
        helper.setText(R.id.tv_real_pay, "¥" + StrUtils.isDouble(item.actuallyPayMoney));
        helper.setText(R.id.tv_des, item.remark);
        // Status 3 offers to cancel a refund request and 4 points to the bill. Statuses 1 and 6
        // both say "apply for refund", but only 6 gets the bordered dark-text style. Other
        // statuses leave the button as it was, so a recycled row keeps the previous record's
        // button text and style.
        switch (item.payStatus) {
            case 3:
                helper.setText(R.id.btn_refund, "撤销退款申请");
                helper.setTextColor(R.id.btn_refund, Color.WHITE);
                helper.setBackgroundRes(R.id.btn_refund, R.drawable.draw_radius_5_d2d2d2);
                break;
            case 4:
                helper.setText(R.id.btn_refund, "前往账单查看");
                helper.setTextColor(R.id.btn_refund, Color.WHITE);
                helper.setBackgroundRes(R.id.btn_refund, R.drawable.draw_radius_5_d2d2d2);
                break;
            case 6:
                helper.setText(R.id.btn_refund, "申请退款");
                helper.setTextColor(R.id.btn_refund, Color.parseColor("#222222"));
                helper.setBackgroundRes(R.id.btn_refund, R.drawable.draw_radius_5_fff_1_222222);
                break;
            case 1:
                helper.setText(R.id.btn_refund, "申请退款");
                helper.setTextColor(R.id.btn_refund, Color.WHITE);
                helper.setBackgroundRes(R.id.btn_refund, R.drawable.draw_radius_5_d2d2d2);
                break;
            default:
                break;
        }
        helper.addOnClickListener(R.id.btn_refund);
    }
}
