/*
 * Shows one row per deductible-rights entry from item_sub_interest_layout: a check icon, the goods
 * name, and the total and deductible rights, both formatted through StrUtils.isDouble. Taps on the
 * check icon go to the adapter's child-click listener.
 */
package com.tallania.jht.modules.sys.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.SubInterestBean;

import java.util.List;

public class SubInterestAdapter extends BaseQuickAdapter<SubInterestBean.DataBean, BaseViewHolder> {
    private int position = -1;

    public SubInterestAdapter(@Nullable List<SubInterestBean.DataBean> list) {
        super(R.layout.item_sub_interest_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubInterestBean.DataBean item) {
        // Only boolan == 1 shows the selected icon; 0 or any other value shows the unselected one.
        if (item.boolan == 1) {
            helper.setImageResource(R.id.iv_sub_check, R.mipmap.ic_pay_select);
        } else {
            helper.setImageResource(R.id.iv_sub_check, R.mipmap.ic_pay_unselect);
        }
        helper.setText(R.id.tv_sub_title, item.deductibleGoodsName);
        helper.setText(R.id.tv_sub_money, String.format("总权益 ¥%s", StrUtils.isDouble(item.useTotalRights)));
        helper.setText(R.id.tv_sub_deduction, String.format("本次可用抵值 ¥%s", StrUtils.isDouble(item.deductibleRights)));

        // Registering the icon routes its taps to the host's item-child click listener. convert
        // only reads boolan, so the host has to update it and refresh the row before the icon
        // changes.
        helper.addOnClickListener(R.id.iv_sub_check);
    }
}
