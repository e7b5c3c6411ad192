/*
 * Binds QueryBean holdings into adapter_query rows showing product name, symbol, average and sell
 * price, total and remaining balance. Each row's controls are wired to callbacks that the host
 * registers through setters. Tapping the row opens ShopDetailActivityNew with the item's detail.
 * The transfer button and exchange area act only while the balance is positive, and the order
 * button only when the order status is "0". Each callback is checked for null at click time, so an
 * unset callback makes its control do nothing.
 */
package com.tallania.jht.modules.query.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.ShopDetailActivityNew;
import com.tallania.jht.modules.query.entity.QueryBean;

import java.util.List;

public class QueryAdapter extends BaseQuickAdapter<QueryBean, BaseViewHolder> {
    private Context mContext;
    private static final int TYPE_LAYOUT = 100;
    /**
     * All four listener fields start null and are read only inside click handlers, so a row bound
     * before a setter call still uses the listener set later.
     */
    private OnOrderClickListener mOrderClickListener;
    private OnCommentClickListener onCommentClickListener;
    private OnTransferClickListener mTransferClickListener;
    private OnExchangeClickListener mOExchangeClickListener;

    public void setOrderClickListener(OnOrderClickListener orderClickListener) {
        this.mOrderClickListener = orderClickListener;
    }

    public void setOnCommentClickListener(OnCommentClickListener commentClickListener) {
        this.onCommentClickListener = commentClickListener;
    }

    public void setTransferClickListener(OnTransferClickListener transferClickListener) {
        this.mTransferClickListener = transferClickListener;
    }

    public OnExchangeClickListener getOExchangeClickListener() {
        return mOExchangeClickListener;
    }

    public void setOExchangeClickListener(OnExchangeClickListener OExchangeClickListener) {
        this.mOExchangeClickListener = OExchangeClickListener;
    }

    public QueryAdapter(Context context, List<QueryBean> queryList) {
        super(queryList);
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<QueryBean>() {
            @Override
            protected int getItemType(QueryBean bean) {
                return TYPE_LAYOUT;
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_LAYOUT, R.layout.adapter_query);
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryBean item) {
        // A row whose getInfoDetail is null ignores the tap; otherwise the detail goes to the
        // activity under the extra key "homeBean".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getInfoDetail() != null) {
                    Intent intent = new Intent(mContext, ShopDetailActivityNew.class);
                    intent.putExtra("homeBean", item.getInfoDetail());
                    mContext.startActivity(intent);
                }
            }
        });
        // A balance of zero or less greys out the order icon and its label and uses the plain
        // ae9983 background, matching the click handling further down, which also treats 0 as
        // unavailable.
        if (item.getBalance() <= 0) {
            helper.setImageResource(R.id.query_order_icon, R.mipmap.query_order_gray);
            helper.setTextColor(R.id.query_order_icon_dh, UIUtils.getColor(R.color.login_e0e0e0));
            helper.setBackgroundRes(R.id.query_order_btn1_order, R.drawable.adapter_bg_ae9983);
        } else {
            helper.setImageResource(R.id.query_order_icon, R.mipmap.cy_exchange);
            helper.setTextColor(R.id.query_order_icon_dh, UIUtils.getColor(R.color.login_42bbff));
            helper.setBackgroundRes(R.id.query_order_btn1_order, R.drawable.adapter_bg_1dp_ae9983);
        }

        helper.setText(R.id.query_order_name, item.getProdName());
        helper.setText(R.id.query_order_type, item.getProdSymbol());
        helper.setText(R.id.query_order_price, StrUtils.isDouble(item.getAveragePrice()));
        // The total shown is available plus frozen balance, so 3 available and 2 frozen show a sum
        // of 5, while the remaining field below shows only the 3.
        helper.setText(R.id.query_order_sum, "" + (item.getBalance() + item.getFrozenBalance()));
        helper.setText(R.id.query_order_lsh_price, StrUtils.isDouble(item.getSellPrice()));
        helper.setText(R.id.query_order_sy_sum, "" + item.getBalance());

        helper.getView(R.id.query_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClickListener != null)
                    onCommentClickListener.onCommentClick(item);
            }
        });

        // Listeners are only attached when the balance is positive. A recycled view keeps
        // listeners from its earlier item, so the else branch clears them and makes them unclickable.
        if (item.getBalance() > 0) {
            // setOnClickListener also makes the view clickable again, which undoes a
            // setClickable(false) left on this recycled view by a zero-balance item.
            helper.getView(R.id.query_order_btn1_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTransferClickListener != null) {
                        mTransferClickListener.onTransferClick(item);
                    }
                }
            });

            helper.getView(R.id.query_exchange_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOExchangeClickListener != null) {
                        mOExchangeClickListener.onExChangeClickListener(item);
                    }
                }
            });

        } else {
            ((TextView) helper.getView(R.id.query_order_btn1_order)).setClickable(false);
            helper.getView(R.id.query_exchange_layout).setOnClickListener(null);
            helper.getView(R.id.query_exchange_layout).setClickable(false);
        }


        // Status "0" is the only value that enables the order button, restoring clickability and
        // the 1dp background; any other status greys it and turns clicks off.
        if (item.getOrderStatus().equals("0")) {
            helper.setBackgroundRes(R.id.query_order_btn2_order, R.drawable.adapter_bg_1dp_ae9983);
            ((TextView) helper.getView(R.id.query_order_btn2_order)).setClickable(true);
            helper.getView(R.id.query_order_btn2_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderClickListener != null) {
                        mOrderClickListener.onOrderClick(item);
                    }
                }
            });
        } else {
            helper.setBackgroundRes(R.id.query_order_btn2_order, R.drawable.adapter_bg_ae9983);
            ((TextView) helper.getView(R.id.query_order_btn2_order)).setClickable(false);
        }
    }

    /**
     * 挂单回调
     */
    public interface OnOrderClickListener {
        /**
         * Receives the row's bean when its order button is tapped while the status is "0".
         */
        void onOrderClick(QueryBean bean);
    }

    /**
     * 积分兑换回调
     */
    public interface OnExchangeClickListener {
        /**
         * Called with the bean when the exchange area is tapped on a row with a positive balance.
         */
        void onExChangeClickListener(QueryBean bean);
    }

    /**
     * 转让回调
     */
    public interface OnTransferClickListener {
        /**
         * Called with the bean when the transfer button is tapped on a row with a positive
         * balance.
         */
        void onTransferClick(QueryBean bean);
    }

    //晒单回调
    public interface OnCommentClickListener {
        /**
         * Called with the bean on every tap of the comment view, whatever the balance or status.
         */
        void onCommentClick(QueryBean bean);
    }

}
