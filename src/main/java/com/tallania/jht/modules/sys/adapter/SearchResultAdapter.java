/*
 * Binds merged search results: a title block shown only on the row whose adapter position equals
 * the stored position, plus distance, names, address, logo and a row of label chips built at bind
 * time inside ll_type. setPosition only stores the index, so the caller must refresh the adapter
 * for the change to reach rows that are already bound.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<MergeSearchBean,BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no adapter position, so no title block shows until setPosition is called.
     */
    private int position = -1;
    public SearchResultAdapter(@Nullable List<MergeSearchBean> data, Context context) {
        super(R.layout.item_search_result_layout, data);
        this.context = context;
    }
    public void setPosition(int postion){
        this.position = postion;
    }
    @Override
    protected void convert(BaseViewHolder helper, MergeSearchBean item) {
        // For example, after setPosition(0) only the first row shows cl_title, and every other row
        // hides it. Setting both states here also resets recycled rows.
        if (helper.getAdapterPosition() != position) {
            helper.setGone(R.id.cl_title,false);
        }else {
            helper.setGone(R.id.cl_title,true);
        }
        helper.setText(R.id.tv_distance, StrUtils.getDistance(item.distance));
        helper.setText(R.id.tv_group_title, item.organName);
        helper.setText(R.id.tv_company_name, item.companyName);
        helper.setText(R.id.tv_company_address, item.address);
        LinearLayout llType = helper.getView(R.id.ll_type);
        // Chips are cleared before new ones are added, so a recycled row does not keep the
        // previous item's labels.
        llType.removeAllViews();
        ImageView ivLogo = helper.getView(R.id.iv_group_img);
        GlideUtils.load(context,item.logo,ivLogo);
        // One TextView chip is added per label, with a 7px right margin and 8sp text. item.label
        // must be non-null; an empty list leaves ll_type empty, and three labels produce three
        // chips.
        for (int i = 0; i < item.label.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 7, 0);
            TextView textView = new TextView(context);
            textView.setText(item.label.get(i));
            textView.setTextSize(8);
            textView.setTextColor(Color.parseColor("#41B9FF"));
            textView.setBackground(context.getResources().getDrawable(R.drawable.draw_type_back_layout));
            textView.setLayoutParams(params);
            llType.addView(textView);
        }
    }
}
