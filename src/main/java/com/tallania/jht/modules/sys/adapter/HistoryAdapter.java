/*
 * Shows each saved search string in the history list and registers four child views as clickable.
 * Taps on them reach the BaseQuickAdapter child-click listener that the host sets; this adapter
 * handles none of those clicks itself.
 */
package com.tallania.jht.modules.sys.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.modules.sys.entity.HistoryAddressBean;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryAddressBean, BaseViewHolder> {
    public HistoryAdapter(@Nullable List<HistoryAddressBean> data) {
        super(R.layout.item_histroy_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAddressBean item) {
        helper.setText(R.id.tv_group_name, item.getSearch());
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.tv_clean);
        helper.addOnClickListener(R.id.tv_check_all);
        helper.addOnClickListener(R.id.btn_delete);
    }
}
