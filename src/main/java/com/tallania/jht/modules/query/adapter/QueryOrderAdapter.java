/*
 * Binds each order record into the adapter_query_order row, choosing labels, amounts, section
 * visibility and the status chip background from the order status code 1 to 7. Status 1 rows make
 * the status chip clickable and forward the record to the OnWaitPayClickListener given through
 * setOnWaitPayClickListener. Rows with status 5 or 7 show a view button that stores two PreUtils
 * values, logs a MobclickAgent event through statistics and opens OrderDetailsActivity with the
 * order id. The Context passed to the constructor is held in the base adapter's mContext, and both
 * the analytics call and the screen launch use it.
 */
package com.tallania.jht.modules.query.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.query.activity.OrderDetailsActivity;
import com.tallania.jht.modules.query.entity.QueryOrderBean;

import java.util.HashMap;
import java.util.List;

public class QueryOrderAdapter extends BaseQuickAdapter<QueryOrderBean, BaseViewHolder> {

    private OnLookClickListener lookClickListener;
    /**
     * Read only by the status chip handler installed for status 1 rows. It stays null until
     * setOnWaitPayClickListener is called, and until then a tap on the chip does nothing.
     */
    private OnWaitPayClickListener mWaitPayClickListener;

    public void setLookClickListener(OnLookClickListener lookClickListener) {
        this.lookClickListener = lookClickListener;
    }

    public QueryOrderAdapter(Context mContext, List<QueryOrderBean> list) {
        super(R.layout.adapter_query_order, list);
        // mContext is the inherited base adapter field; the click handlers and statistics read it
        // when a tap happens, long after binding.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryOrderBean item) {

        helper.setText(R.id.query_order_title, item.getGoodsName());  // 标题
        helper.setText(R.id.query_order_type, item.getGoodsCode());   // 交易代码
        helper.setText(R.id.query_order_date, item.getGmtCreate());  // 买入日期
        helper.setText(R.id.query_qshop_serial, "流水号：" + item.getOrderTradeNumber()); // 流水号
        helper.setText(R.id.query_qshop_serial_num, item.getOrderStatusStr()); // 状态
        // Rows are recycled, so every bind first resets what only some statuses change. Section
        // rel3 is hidden for every status in this adapter. The chip's listener is cleared so that
        // a row reused from a status 1 item does not keep forwarding taps.
        helper.setGone(R.id.query_order_rel3, false);
        helper.getView(R.id.query_qshop_serial_num).setOnClickListener(null);

        // Statuses 1 and 6 show only the order amount and submitted quantity. Statuses 2 to 4 add
        // the current traded money and quantity. Statuses 5 and 7 add the actual traded figures,
        // the refund section and a view button. Each branch sets every section it relies on,
        // because a reused row may still carry another status's layout.
        int orderStatus = item.getOrderStatus();
        if (orderStatus == 1) {    // 待支付
            helper.setText(R.id.query_order_transfer, "订单金额:");
            helper.setText(R.id.query_order_transfer_price, item.getOrderTotalMoney());
            helper.setText(R.id.query_order_deduction, "提交数量:");
            helper.setText(R.id.query_order_deduction_price, item.getOrderAmount() + "");
            helper.setGone(R.id.query_order_rel2, false);
            helper.setGone(R.id.query_qshop_rel4, false);
            helper.setGone(R.id.query_qshop_look, false);    // 查看
            helper.setBackgroundRes(R.id.query_qshop_serial_num, R.drawable.query_order_ff210d);
            // The listener captures this row's item, so the callback receives the record shown at
            // bind time. It must be installed again on every status 1 bind, because the reset at
            // the top of convert clears it.
            helper.getView(R.id.query_qshop_serial_num).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWaitPayClickListener != null) {
                        mWaitPayClickListener.onWaitPayClick(item);
                    }
                }
            });
        } else if (orderStatus == 2 || orderStatus == 3 || orderStatus == 4) {

            helper.setText(R.id.query_order_transfer, "已付金额:");
            helper.setText(R.id.query_order_transfer_price, item.getOrderTotalMoney());
            helper.setText(R.id.query_order_deduction, "提交数量:");
            helper.setText(R.id.query_order_deduction_price, item.getOrderAmount() + "");
            helper.setGone(R.id.query_order_rel2, true);
            helper.setText(R.id.query_order_sub, "当前成交金额:");
            helper.setText(R.id.query_order_sub_sum, item.getTradeTotalMoney());
            helper.setText(R.id.query_order_deal, "当前成交数量:");
            helper.setText(R.id.query_order_deal_sum, item.getTradeAmount() + "");
            helper.setGone(R.id.query_qshop_rel4, false);
            helper.setBackgroundRes(R.id.query_qshop_serial_num, R.drawable.query_order_0090ff);
            helper.setGone(R.id.query_qshop_look, false);
        } else if (orderStatus == 5) {

            helper.setText(R.id.query_order_transfer, "已付金额:");
            helper.setText(R.id.query_order_transfer_price, item.getOrderTotalMoney());
            helper.setText(R.id.query_order_deduction, "提交数量:");
            helper.setText(R.id.query_order_deduction_price, item.getOrderAmount() + "");
            helper.setGone(R.id.query_order_rel2, true);
            helper.setText(R.id.query_order_sub, "实际成交金额:");
            helper.setText(R.id.query_order_sub_sum, item.getTradeTotalMoney());
            helper.setText(R.id.query_order_deal, "实际成交数量:");
            helper.setText(R.id.query_order_deal_sum, item.getTradeAmount() + "");
            helper.setGone(R.id.query_qshop_rel4, true);
            helper.setText(R.id.query_qshop_cost, "退款金额:");
            helper.setText(R.id.query_qshop_cost_price, item.getRefundmentMoney());
            helper.setBackgroundRes(R.id.query_qshop_serial_num, R.drawable.query_order_8c8e99);
            // Only statuses 5 and 7 show the view button and set its listener. Every other status
            // hides the button, so a listener left over from a reused row cannot be reached.
            helper.setGone(R.id.query_qshop_look, true);

            helper.getView(R.id.query_qshop_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 友盟统计  查看
                    PreUtils.putString("from", "hold");  // 持仓
                    PreUtils.putString("holdfrom", "1");  // 买入
                    // Sends event orderTheOrderToViewOrder with one attribute, holdBuyKey, whose
                    // value embeds the goods name, so each tap is reported per product.
                    statistics("holdBuyKey", "产品" + item.getGoodsName() + "查看该笔订单资金点击了", "orderTheOrderToViewOrder");

                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("pkOrderId", item.getPkOrderId());
                    mContext.startActivity(intent);
                }
            });
        } else if (orderStatus == 6) {

            helper.setText(R.id.query_order_transfer, "订单金额:");
            helper.setText(R.id.query_order_transfer_price, item.getOrderTotalMoney());
            helper.setText(R.id.query_order_deduction, "提交数量:");
            helper.setText(R.id.query_order_deduction_price, item.getOrderAmount() + "");
            helper.setGone(R.id.query_order_rel2, false);
            helper.setGone(R.id.query_qshop_rel4, false);
            helper.setBackgroundRes(R.id.query_qshop_serial_num, R.drawable.query_order_ececec);
            helper.setGone(R.id.query_qshop_look, false);

        } else if (orderStatus == 7) {

            helper.setText(R.id.query_order_transfer, "已付金额:");
            helper.setText(R.id.query_order_transfer_price, item.getOrderTotalMoney());
            helper.setText(R.id.query_order_deduction, "提交数量:");
            helper.setText(R.id.query_order_deduction_price, item.getOrderAmount() + "");
            helper.setGone(R.id.query_order_rel2, true);
            helper.setText(R.id.query_order_sub, "实际成交金额:");
            helper.setText(R.id.query_order_sub_sum, item.getTradeTotalMoney());
            helper.setText(R.id.query_order_deal, "实际成交数量:");
            helper.setText(R.id.query_order_deal_sum, item.getTradeAmount() + "");
            helper.setGone(R.id.query_qshop_rel4, true);
            helper.setText(R.id.query_qshop_cost, "退款金额:");
            helper.setText(R.id.query_qshop_cost_price, item.getRefundmentMoney());
            helper.setBackgroundRes(R.id.query_qshop_serial_num, R.drawable.query_order_ececec);
            helper.setGone(R.id.query_qshop_look, true);

            helper.getView(R.id.query_qshop_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 友盟统计  查看
                    PreUtils.putString("from", "hold");  // 持仓
                    PreUtils.putString("holdfrom", "1");  // 买入
                    statistics("holdBuyKey", "产品" + item.getGoodsName() + "查看该笔订单资金点击了", "orderTheOrderToViewOrder");

                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("pkOrderId", item.getPkOrderId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public OnWaitPayClickListener getOnWaitPayClickListener() {
        return mWaitPayClickListener;
    }

    /**
     * The handler reads this field when a tap happens, not at bind time, so rows already on screen
     * use the new listener at once.
     */
    public void setOnWaitPayClickListener(OnWaitPayClickListener mWaitPayClickListener) {
        this.mWaitPayClickListener = mWaitPayClickListener;
    }

    /**
     * Wraps one key/value pair into the attribute map that MobclickAgent.onEvent takes and reports
     * it under the given event id with mContext. It is called once per view button tap.
     */
    private void statistics(String key, String eventName, String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, eventName);
        MobclickAgent.onEvent(mContext, event, map);
    }

    //  查看单笔持仓资金
    public interface OnLookClickListener {
        void onTraClick(QueryOrderBean queryOrderBean);
    }

    //   待支付
    public interface OnWaitPayClickListener {
        void onWaitPayClick(QueryOrderBean queryOrderBean);
    }
}
