/*
 * Renders one row per JxjListBean.DataBean record, showing its type label, its time and a signed
 * amount; the amount's source field, sign and color depend on jxjType.
 */
package com.tallania.jht.modules.sys.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.modules.sys.entity.JxjListBean;

import java.util.List;

public class JxjDetailAdapter extends BaseQuickAdapter<JxjListBean.DataBean, BaseViewHolder> {

    public JxjDetailAdapter(@Nullable List<JxjListBean.DataBean> data) {
        super(R.layout.item_jxj_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JxjListBean.DataBean item) {

        helper.setText(R.id.tv_title, item.jxjTypeStr);
        helper.setText(R.id.tv_time, item.gmtTimeStr);
        // Types 1 and 3 read different money fields but both show a minus sign in #0888FD, while
        // type 2 shows a plus in #FF7D4F. For example, jxjType 2 with jxjMoney 50 displays "+50".
        // Any other type leaves tv_money untouched, so a recycled row keeps the text and color of
        // the item it showed before.
        if (item.jxjType == 1) {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#0888FD"));
            helper.setText(R.id.tv_money, "-" + item.jxjExchangeSubjectMoney);
        } else if (item.jxjType == 2) {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#FF7D4F"));
            helper.setText(R.id.tv_money, "+" + item.jxjMoney);
        } else if (item.jxjType == 3) {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#0888FD"));
            helper.setText(R.id.tv_money, "-" + item.jxjCashMoney);
        }
    }
}
