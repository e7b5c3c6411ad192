/*
 * Renders one row per BillsBean in a bill list: the sort name as title, a signed and coloured
 * amount, and optional detail lines that show only when their field has content. Each convert call
 * sets the visibility of the optional lines in both directions, so a recycled row does not keep
 * lines from the item it showed before. A final step for billSort 4 reuses tv4 for payment
 * information.
 */
package com.tallania.jht.modules.sys.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.BillListBean;

import java.util.List;

public class BillListAdapter extends BaseQuickAdapter<BillListBean.DataBean.BillsBean, BaseViewHolder> {
    public BillListAdapter(@Nullable List<BillListBean.DataBean.BillsBean> data) {
        super(R.layout.item_bill_list_layout, data);
    }

    public BillListAdapter() {
        super(R.layout.item_bill_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.DataBean.BillsBean item) {
        helper.setText(R.id.tv_type_title, item.billSortName);

        // The sign is detected in the string form of money. For example, -12.5 contains "-" and is
        // shown grey with its own minus, while 30 takes the orange branch with "+" prepended.
        if (String.valueOf(item.money).contains("-")) {
            helper.setText(R.id.tv_type_money, StrUtils.isDouble(item.money));
            helper.setTextColor(R.id.tv_type_money, Color.parseColor("#424242"));
        } else {
            helper.setText(R.id.tv_type_money, "+" + StrUtils.isDouble(item.money));
            helper.setTextColor(R.id.tv_type_money, Color.parseColor("#FF6A48"));
        }
        // For billSort 2 the fee line tv_sx_fee is shown only when billType is 申请提现 and hidden
        // otherwise; other sorts do not touch it.
        if (item.billSort == 2) {
            if (TextUtils.equals(item.billType, "申请提现")) {
                helper.setGone(R.id.tv_sx_fee, true);
            } else {
                helper.setGone(R.id.tv_sx_fee, false);
            }

        }
        // TextUtils.isEmpty treats both null and zero-length text as absent, so either hides the
        // line.
        if (!TextUtils.isEmpty(item.billType)) {
            helper.setText(R.id.tv1, "类别：" + item.billType);
            helper.setGone(R.id.tv1, true);
        } else {
            helper.setGone(R.id.tv1, false);
        }
        if (!TextUtils.isEmpty(item.giftBagName)) {
            helper.setText(R.id.tv2, "礼包名称：" + item.giftBagName);
            helper.setGone(R.id.tv2, true);
        } else {
            helper.setGone(R.id.tv2, false);
        }
        // A gift-bag count of zero or below hides the quantity line.
        if (item.giftBagNumber > 0) {
            helper.setText(R.id.tv3, "提交数量：" + item.giftBagNumber);
            helper.setGone(R.id.tv3, true);
        } else {
            helper.setGone(R.id.tv3, false);
        }
        if (!TextUtils.isEmpty(item.statusName)) {
            helper.setText(R.id.tv_status, "状态：" + item.statusName);
            helper.setGone(R.id.tv_status, true);
        } else {
            helper.setGone(R.id.tv_status, false);
        }
        // For billSort 4 the block below overwrites this tv4 text and forces the line visible.
        if (!TextUtils.isEmpty(item.bankTransfer)) {
            helper.setText(R.id.tv4, "去向：" + item.bankTransfer);
            helper.setGone(R.id.tv4, true);
        } else {
            helper.setGone(R.id.tv4, false);
        }
        if (!TextUtils.isEmpty(item.serialNumber)) {
            helper.setText(R.id.tv5, "流水号：" + item.serialNumber);
            helper.setGone(R.id.tv5, true);
        } else {
            helper.setGone(R.id.tv5, false);
        }
        if (!TextUtils.isEmpty(item.completionTime)) {
            helper.setText(R.id.tv6, "时间：" + item.completionTime);
            helper.setGone(R.id.tv6, true);
        } else {
            helper.setGone(R.id.tv6, false);
        }
        // For billSort 4, tv4 always shows payType and overrides the bankTransfer text set above.
        // The label is "去向" for refunds and unsubscribes and "支付方式" otherwise. billType is
        // checked for null before it is searched.
        if (item.billSort == 4) {
            helper.setGone(R.id.tv4, true);
            if (item.billType != null && (item.billType.contains("礼包退订") || item.billType.contains("退款"))) {
                helper.setText(R.id.tv4, "去向：" + item.payType);
            } else {
                helper.setText(R.id.tv4, "支付方式：" + item.payType);
            }


        }


    }


}
