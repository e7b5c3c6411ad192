/*
 * Shows search results as rows of item_home_search, each with an organisation name and a rounded
 * logo. Glide loads the logo and shows a default icon while it loads.
 */
package com.tallania.jht.modules.query.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tallania.jht.R;
import com.tallania.jht.bean.search.HomeSearchBean;

import java.util.List;

public class HomeSearchAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context context;

    public HomeSearchAdapter(Context context, @Nullable List<T> data) {
        super(R.layout.item_home_search, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T t) {
        // Although the class is generic, every element must be a HomeSearchBean.Item; any other
        // element type fails this cast with a ClassCastException.
        HomeSearchBean.Item item = (HomeSearchBean.Item) t;
        helper.setText(R.id.tv_name, item.organName);
        ((RequestBuilder) Glide.with(context)
                .load(item.logo)
                .placeholder(R.mipmap.ic_jht_default_icon))
                .into((RoundedImageView) helper.getView(R.id.iv_logo));
    }
}
