/*
 * Fills each row of a list of award options, numbering rows from one and choosing a description, a
 * computed figure and a help link by the award's type. The screen supplies price and number
 * through the setters, and convert reads them each time a row is bound.
 */
package com.tallania.jht.modules.my.activity.applyexchange;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.entity.AwardBean;

import java.util.List;

public class ApplyExchangeAdapter extends BaseQuickAdapter<AwardBean.DataBean,BaseViewHolder> {
    private Context context;
    /**
     * Both are read on every bind. Set them before rows appear, and refresh the list when they
     * change, because rows already bound keep the old figure.
     */
    private String number;
    private String price;
    public ApplyExchangeAdapter(Context context,int layoutResId, @Nullable List<AwardBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, AwardBean.DataBean item) {
        // Positions start at zero, so the first row reads "1." followed by the award name.
        holder.setText(R.id.apply_title_two,(holder.getAdapterPosition()+1)+"."+item.awardNameX);
        // Type 1 passes price, the award ratio and number to decimalMultiply2. Every other type
        // uses only the ratio and number, with a different help text and link and the opposite
        // visibility for apply_three_two_yw.
        if(item.awardTypeX==1){
            holder.setText(R.id.apply_three_two_sm,"鼓励金额度的计算说明与使用方法");
            holder.setGone(R.id.apply_three_two_yw,false);
            holder.setText(R.id.apply_two_price, StrUtils.decimalMultiply2(price,String.valueOf(item.awardRatioX),number));
            // A listener is set in both branches, so a recycled row never keeps the other type's
            // link. It opens WebViewPublicActivity with the page address under the "webView"
            // extra.
            holder.getView(R.id.apply_three_two_sm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,WebViewPublicActivity.class);
                    intent.putExtra("webView","http://res.exchange.example/bounty.html");
                    context.startActivity(intent);
                }
            });
        }else {
            holder.setText(R.id.apply_three_two_sm,"课程表的介绍及使用说明");
            holder.setGone(R.id.apply_three_two_yw,true);
            holder.setText(R.id.apply_two_price,StrUtils.decimalMultiply(String.valueOf(item.awardRatioX),number));
            holder.getView(R.id.apply_three_two_sm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,WebViewPublicActivity.class);
                    intent.putExtra("webView","http://res.exchange.example/course.html");
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
