/*
 * Binds OrganizationBean.Item entries to item_organization cards showing distance, shop name,
 * company name, address and logo. Before filling the text, convert sets each card's margins from
 * its adapter position. The first card gets a 15dp left inset, the last card a 15dp right inset
 * plus an 11dp left gap, and every other card an 11dp left gap.
 */
package com.tallania.jht.modules.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.bean.search.OrganizationBean;
import com.tallania.jht.common.uikit.UIUtils;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;

import java.math.BigDecimal;
import java.util.List;

public class HomeOrganizationAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context context;
    private int width;
    private int hSpace;

    public HomeOrganizationAdapter(Context context, @Nullable List<T> data) {
        super(R.layout.item_organization, data);
        this.context = context;
        width = (int) (DensityUtil.getScreenWidth() * 0.6);
        hSpace = DensityUtil.dip2px(context, 15);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {

        // The generic item is cast, so the list must contain only OrganizationBean.Item objects.
        OrganizationBean.Item bean = (OrganizationBean.Item) item;
        View content = holder.getView(R.id.content);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) content.getLayoutParams();
        // Margins are written on the card's RecyclerView.LayoutParams each bind, so a recycled
        // card's left margin always matches its new position.
        if (holder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = UIUtils.dip2Px(context, 15);
        } else if (holder.getAdapterPosition() == getData().size() - 1) {
            layoutParams.rightMargin = UIUtils.dip2Px(mContext, 15);
            layoutParams.leftMargin = UIUtils.dip2Px(mContext, 11);
        } else {
            layoutParams.leftMargin = UIUtils.dip2Px(mContext, 11);
        }
        // The distance is truncated toward zero to whole units before formatting, e.g. 1234.9
        // becomes 1234.
        holder.setText(R.id.tv_distance, StrUtils.getDistance(new BigDecimal(bean.distance).setScale(0, BigDecimal.ROUND_DOWN).intValue()));
        holder.setText(R.id.tv_shop_name, bean.shopName);
        holder.setText(R.id.tv_tag_name, bean.companyName);
        holder.setText(R.id.tv_address, bean.address);
        GlideUtils.load(context, bean.logo, (ImageView) holder.getView(R.id.iv_logo));
    }

}
