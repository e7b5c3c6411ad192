/*
 * Renders each invited person as one row of item_invite_person_list, showing phone, registration
 * date and total assets. The data list is passed straight to the base adapter, which the activity
 * then refreshes in place. Assets go through BigDecimalUtils.round with the argument 2 before
 * display.
 */
package com.tallania.jht.modules.my.activity.invite.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.bean.invite.InvitePersonBean;
import com.tallania.jht.common.utils.BigDecimalUtils;

import java.util.List;

public class InvitePersonAdapter extends BaseQuickAdapter<InvitePersonBean.Item, BaseViewHolder> {
    private Context context;

    public InvitePersonAdapter(Context context, List<InvitePersonBean.Item> data) {
        super(R.layout.item_invite_person_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvitePersonBean.Item item) {
        helper.setText(R.id.tv_phone, item.userPhone);
        helper.setText(R.id.tv_date, item.registerDate);
        helper.setText(R.id.tv_money, BigDecimalUtils.round(item.totalAsset,2));
    }


}
