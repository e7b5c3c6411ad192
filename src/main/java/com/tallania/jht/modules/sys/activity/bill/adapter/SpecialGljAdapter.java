/*
 * Binds each special award item to one row of the item_rcv_glj layout: the title from the item's
 * type string, a statistics-time label from calcDate, an optional date button, and the amount
 * shown with a leading plus sign.
 */
package com.tallania.jht.modules.sys.activity.bill.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.bean.invite.SpecialGljBean;

import java.util.List;

/**
 * 特殊 各级奖
 */
public class SpecialGljAdapter extends BaseQuickAdapter<SpecialGljBean.Data.Item,BaseViewHolder> {
    public SpecialGljAdapter(@Nullable List<SpecialGljBean.Data.Item> data) {
        super(R.layout.item_rcv_glj, data);
    }

    public SpecialGljAdapter() {
        super(R.layout.item_rcv_glj);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialGljBean.Data.Item item) {
        helper.setText(R.id.tv_title,item.getTypeStr());

        //时间为统计时间
        helper.setText(R.id.tv_date,"统计时间："+item.calcDate);
        // The date button appears only when the item has a non-empty date. Both branches set the
        // visibility because rows are recycled, and GONE frees the button's space.
        if(!TextUtils.isEmpty(item.date)){
            helper.getView(R.id.btn_date).setVisibility(View.VISIBLE);
            helper.setText(R.id.btn_date,item.date);
        }else{
            helper.getView(R.id.btn_date).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_money,"+"+item.money);
    }
}
