/*
 * Binds collected HomeBean items into cards: a Glide-loaded image, title, price, organisation
 * name, struck-through guide price and a row of category tags built at bind time. Taps on the
 * delete control and on the card body go to an OnShopClickListener set through
 * setShopClickListener, and are ignored while it is null. Tag padding is converted from dp once in
 * the constructor and reused for every tag.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyveno.yjjy.jht.WarpLinearLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    private Context context;
    private OnShopClickListener shopClickListener;
    private int paddingV;
    private int paddingH;

    public CollectionAdapter(Context context, int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
        this.context = context;
        // Converts 3 dp vertical and 4 dp horizontal tag padding to pixels once per adapter rather
        // than once per tag.
        paddingV = DensityUtil.dip2px(context, 3);
        paddingH = DensityUtil.dip2px(context, 4);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeBean item) {
        Glide.with(context)
                .load(item.getPic())
                .into((ImageView) helper.getView(R.id.iv_logo));

        WarpLinearLayout llFlag = helper.getView(R.id.view_tag_wrap);
        helper.setText(R.id.tv_title, item.getProName());
        // Builds the price as "￥" followed by orderPrice, with font size 18 in dp applied to the
        // appended price.
        SpannableStringBuilder spannableString =
                new SpanUtils().append("￥").append(item.getOrderPrice()).setFontSize(18, true).create();
        helper.setText(R.id.tv_price, spannableString);

        helper.setText(R.id.tv_company_name, item.getOrganName());
        TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        // setFlags replaces all paint flags with the strike-through flag alone.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        helper.setText(R.id.tv_market_price, String.valueOf(item.getGuidePrice()));
        // The holder is recycled, so tags from a previously bound item are cleared before new ones
        // are added.
        llFlag.removeAllViews();
        // A null cateList is checked in the loop condition and simply yields no tags.
        for (int i = 0; item.getCateList() != null && i < item.getCateList().size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(item.getCateList().get(i).getCateName());
            textView.setBackgroundResource(R.drawable.base_tag_bg);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            llFlag.addView(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }


        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopClickListener != null) {
                    // getAdapterPosition is read at click time, so the position passed along
                    // reflects any rows removed since binding.
                    shopClickListener.onDeleteClick(item, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopClickListener != null) {
                    shopClickListener.onItemClick(item);
                }
            }
        });

    }

    public void setShopClickListener(OnShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    /**
     * Card callbacks; this adapter calls onDeleteClick with the bean and its current position, and
     * onItemClick with the bean.
     */
    public interface OnShopClickListener {
        void onShopClick(HomeBean bean);

        void onDeleteClick(HomeBean bean, int pos);

        void onItemClick(HomeBean bean);


    }
}
