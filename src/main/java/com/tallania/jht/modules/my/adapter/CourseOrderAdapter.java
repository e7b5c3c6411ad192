/*
 * Binds each QueryBean order to one fixed row layout showing product name, symbol and two
 * quantities, and routes taps out of the row. A tap on the whole row opens the product detail
 * screen directly. The quit button always hands the bean to the transfer listener, and the order
 * button does the same through the order listener, but only on rows whose status is "0". convert
 * runs again whenever a row view is reused, so each bind replaces every listener it sets, and the
 * order button is cleared for other statuses.
 */
package com.tallania.jht.modules.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.modules.home.activity.ShopDetailActivityNew;
import com.tallania.jht.modules.query.entity.QueryBean;

import java.util.List;

public class CourseOrderAdapter extends BaseQuickAdapter<QueryBean, BaseViewHolder> {

    /**
     * Used to start the detail activity, so it must be a context that can launch activities, such
     * as the hosting Activity.
     */
    private Context mContext;
    private static final int TYPE_LAYOUT = 100;
    /**
     * Listeners stay null until their setters are called, and each click handler checks for null,
     * so taps before then do nothing.
     */
    private OnOrderClickListener mOrderClickListener;

    public void setOrderClickListener(OnOrderClickListener mOrderClickListener) {
        this.mOrderClickListener = mOrderClickListener;
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    private OnCommentClickListener onCommentClickListener;

    public void setTransferClickListener(OnTransferClickListener mTransferClickListener) {
        this.mTransferClickListener = mTransferClickListener;
    }

    public OnExchangeClickListener getOExchangeClickListener() {
        return mOExchangeClickListener;
    }

    public void setOExchangeClickListener(OnExchangeClickListener mOExchangeClickListener) {
        this.mOExchangeClickListener = mOExchangeClickListener;
    }

    private OnExchangeClickListener mOExchangeClickListener;

    private OnTransferClickListener mTransferClickListener;

    public CourseOrderAdapter(Context context, List<QueryBean> data) {
        super(data);
        this.mContext = context;
        // Every item maps to the single view type TYPE_LAYOUT, which the next call ties to
        // item_course_order; a type returned here needs a registered layout.
        setMultiTypeDelegate(new MultiTypeDelegate<QueryBean>() {
            @Override
            protected int getItemType(QueryBean searchRankDataBean) {
                int viewType = TYPE_LAYOUT;
                return viewType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT, R.layout.item_course_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, final QueryBean item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without detail data ignore the tap instead of starting the detail screen
                // with no bean in its extra.
                if (item.getInfoDetail() != null){
                Intent intent = new Intent(mContext, ShopDetailActivityNew.class);
                intent.putExtra("homeBean",item.getInfoDetail());
                mContext.startActivity(intent);
            }
            }
        });
        holder.setText(R.id.tv_name, item.getProdName());
        holder.setText(R.id.tv_pro_number, item.getProdSymbol());
        // The ordered quantity adds the frozen balance to the settled one, while the next line
        // shows the settled balance alone; with balances 3 and 2 the two labels end in 5 and 3.
        holder.setText(R.id.tv_order_nums, "订购数量：" + (item.getBalance() + item.getFrozenBalance()));
        holder.setText(R.id.tv_actual_nums, "实际成交数量：" + item.getBalance());
        holder.getView(R.id.btn_quit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTransferClickListener != null) {
                    mTransferClickListener.onTransferClick(item);

                }
            }
        });

        // The order button listener is set only when the status is "0". Other statuses clear it and
        // make the button unclickable, so a recycled view does not keep a listener from an earlier row. The string
        // is compared on getOrderStatus(), so a null status throws here.
        if (item.getOrderStatus().equals("0")) {
            holder.getView(R.id.btn_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderClickListener != null) {
                        mOrderClickListener.onOrderClick(item);
                    }
                }
            });
        } else {
            // On Android, setOnClickListener turns clickable back on even when given null, so the
            // flag can only be dropped after the listener is cleared; the status "0" branch makes
            // the button clickable again through the same call.
            holder.getView(R.id.btn_order).setOnClickListener(null);
            holder.getView(R.id.btn_order).setClickable(false);
        }
    }

    public interface OnOrderClickListener {
        public void onOrderClick(QueryBean bean);
    }

    public interface OnTransferClickListener {
        public void onTransferClick(QueryBean bean);
    }

    public interface OnExchangeClickListener {
        public void onExChangeClickListener(QueryBean bean);
    }

    public interface OnCommentClickListener {
        public void onCommentClick(QueryBean bean);
    }

}
