/*
 * Binds HomeBean course entries into item_base_course rows for an AbsListView. Each row gets a
 * logo loaded by Glide, a title, an organisation name, a struck-through guide price and the order
 * price. It also gets one small tag TextView per category, added to a wrapping layout.
 */
package com.tallania.jht.modules.query.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Dimension;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.cyveno.yjjy.jht.WarpLinearLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CourseSearchAdapter extends CommonAdapter<HomeBean> {
    private Context context;

    private int paddingH;
    private int paddingV;
    public CourseSearchAdapter(Context context, List<HomeBean> homeBeans) {
        super(context, R.layout.item_base_course, homeBeans);
        this.context = context;
        // Tag padding is converted from dp to pixels once here, 4dp across and 1dp up and down,
        // instead of on every bind.
        paddingH = DensityUtil.dip2px(context, 4f);
        paddingV = DensityUtil.dip2px(context, 1f);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBean bean, int position) {
        Glide.with(mContext).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv_logo));
        WarpLinearLayout view = (WarpLinearLayout) holder.getView(R.id.view_tag_wrap);

        holder.setText(R.id.tv_title, bean.getProName());
        holder.setText(R.id.tv_company_name, bean.getOrganName());

        ((TextView) holder.getView(R.id.tv_market_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The flag write after this line replaces the earlier one with 17, which is strike-through
        // (16) plus anti-alias (1), so the guide price stays crossed out and is drawn smoothed.
        holder.setText(R.id.tv_market_price, "￥" + StrUtils.isDouble(bean.getGuidePrice()));
        ((TextView) holder.getView(R.id.tv_market_price)).getPaint().setFlags(17);

        ((TextView) holder.getView(R.id.tv_price)).setText(new SpanUtils().append("￥").append(bean.getOrderPrice()).setFontSize(18, true).create());


        // The row may be recycled, so tags from the previous item are removed before this item's
        // categories are added.
        view.removeAllViews();

        // The null check sits in the loop condition, so a bean with no category list simply gets
        // no tags.
        for (int i = 0; bean.getCateList() != null && i < bean.getCateList().size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(bean.getCateList().get(i).getCateName());
            textView.setBackgroundResource(R.drawable.base_tag_bg);
            textView.setTextSize(Dimension.SP, 12);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            view.addView(textView);
        }
    }
}
