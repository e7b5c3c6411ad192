/*
 * Fills item_base_course rows from HomeBean items: a Glide-loaded logo, the title, the
 * organisation name, a struck-through guide price, an enlarged order price, and one tag TextView
 * per category in a wrapping layout. The constructor converts the tag padding from dp once, and
 * convert reuses those pixel values for every tag it creates.
 */
package com.tallania.jht.modules.home.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyveno.yjjy.jht.WarpLinearLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;

public class HomeMainAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context context;
    /**
     * Vertical and horizontal tag padding in pixels (1dp and 4dp), computed once for the context
     * passed in.
     */
    private int paddingV;
    private int paddingH;

    public HomeMainAdapter(Context context, @Nullable List<T> data) {
        super(R.layout.item_base_course, data);
        this.context = context;
        paddingV = DensityUtil.dip2px(context, 1);
        paddingH = DensityUtil.dip2px(context, 4);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        // The generic item is cast to HomeBean, so the list must hold only HomeBean objects or
        // binding throws ClassCastException.
        HomeBean mItem = (HomeBean) item;
        Glide.with(context).load(mItem.getPic()).into((ImageView) holder.getView(R.id.iv_logo));
        WarpLinearLayout tag = (WarpLinearLayout) holder.getView(R.id.view_tag_wrap);
        holder.setText(R.id.tv_title, mItem.getProName());
        holder.setText(R.id.tv_company_name, mItem.getOrganName());

        TextView tvLine = (TextView) holder.getView(R.id.tv_market_price);
        // setFlags replaces the paint's whole flag set, so anti-aliasing is included alongside
        // strike-through to keep the text smooth.
        tvLine.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_market_price, "￥" + StrUtils.isDouble(mItem.getGuidePrice()));
        // setFontSize styles only the most recent append, so the digits are 18sp while the ￥ sign
        // keeps the layout's text size.
        holder.setText(R.id.tv_price, new SpanUtils()
                .append("￥").append(mItem.getOrderPrice()).setFontSize(18, true)
                .create());


        // Recycled holders still carry the previous item's tags, so the wrap layout is cleared
        // before new ones are added.
        tag.removeAllViews();
        // The null check is part of the loop condition, so a null category list simply adds no
        // tags.
        for (int i = 0; mItem.getCateList() != null && i < mItem.getCateList().size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(mItem.getCateList().get(i).getCateName());
            textView.setBackgroundResource(R.drawable.base_tag_bg);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            textView.setTextSize(COMPLEX_UNIT_SP, 12);
            tag.addView(textView);
        }
    }

}
