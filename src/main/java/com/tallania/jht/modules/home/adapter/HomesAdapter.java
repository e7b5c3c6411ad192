/*
 * Binds HomeBean products to adapter_home_one rows showing image, name, number, guide price and
 * order price. Each row also has an order button whose look and clickability follow the item's
 * order status. Only status "0" gets a click handler. That handler forwards the item to the
 * listener from setShopClickListener when one is set and StrUtils.isFastClick reports no repeated
 * tap.
 */
package com.tallania.jht.modules.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;

public class HomesAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    private OnShopClickListener shopClickListener;
    private Context mContext;

    public void setShopClickListener(OnShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    public HomesAdapter(Context mContext, List<HomeBean> exhibitionBeans) {
        super(R.layout.adapter_home_one, exhibitionBeans);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeBean item) {
        // In this library setGone's boolean means visible, so only the row at adapter position 1
        // shows home_rel_list.
        if (viewHolder.getAdapterPosition() == 1) {
            viewHolder.setGone(R.id.home_rel_list, true);
        } else {
            viewHolder.setGone(R.id.home_rel_list, false);

        }
        // The hot icon is visible only when orHot equals "0"; an empty or other value hides it.
        // getOrHot must not return null, since isEmpty is called on it first.
        viewHolder.setGone(R.id.home_one_icon, !item.getOrHot().isEmpty() && item.getOrHot().equals("0") ? true : false);

        GlideUtils.load(MyApp.getContext(), item.getPic(), (ImageView) viewHolder.getView(R.id.home_one_img), R.mipmap.home_bg0);
        viewHolder.setText(R.id.home_one_name, item.getProName());
        viewHolder.setText(R.id.home_one_type, item.getProNum());
        viewHolder.setText(R.id.home_one_zdj, "指导价¥" + StrUtils.isDouble(item.getGuidePrice()));
        viewHolder.setText(R.id.home_one_price, "¥" + item.getOrderPrice());

        TextView tv_order = (TextView) viewHolder.getView(R.id.home_one_order);
        // Status "0" is the only orderable state: the button gets the gradient background, white
        // text and a listener.
        if (item.getOrderStatus().equals("0")) {
            tv_order.setBackgroundResource(R.drawable.adapter_btn_back_graid);
            tv_order.setTextColor(Color.WHITE);
            tv_order.setClickable(true);
            viewHolder.setOnClickListener(R.id.home_one_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopClickListener != null) {
                        // isFastClick screens out rapid repeat taps so one burst of taps reports
                        // the item once.
                        if (!StrUtils.isFastClick()) {
                            shopClickListener.onShopClick(item);
                        }
                    }
                }
            });
        } else {
            // A recycled row may still hold a listener from an earlier orderable bind;
            // setClickable(false) is what keeps it from responding.
            tv_order.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tv_order.setBackgroundResource(R.drawable.adapter_bg_ae9983);
            tv_order.setClickable(false);
        }

    }

    public interface OnShopClickListener {
        void onShopClick(HomeBean item);
    }

    public interface OnTraClickListener {
        void onTraClick(HomeBean item);
    }
}
