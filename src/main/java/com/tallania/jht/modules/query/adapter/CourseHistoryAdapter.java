/*
 * Shows each saved course search as one row of item_histroy_layout with its search text, and
 * exposes the row's delete, clean, check-all and delete-button views as child clicks for the owner
 * to handle.
 */
package com.tallania.jht.modules.query.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.modules.query.entity.search.CourseHistorySearchBean;

import java.util.List;

public class CourseHistoryAdapter extends BaseQuickAdapter<CourseHistorySearchBean,BaseViewHolder>{
    public CourseHistoryAdapter(@Nullable List<CourseHistorySearchBean> data) {
        super(R.layout.item_histroy_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseHistorySearchBean item) {
        helper.setText(R.id.tv_group_name,item.getSearch());
        // Each registered id reaches the adapter's item child click listener, so the host tells
        // these four controls apart by view id.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.tv_clean);
        helper.addOnClickListener(R.id.tv_check_all);
        helper.addOnClickListener(R.id.btn_delete);
    }
}
