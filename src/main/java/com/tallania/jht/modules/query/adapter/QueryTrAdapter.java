/*
 * Binds resell records into the same adapter_query_order row the order list uses, choosing labels,
 * amounts and section visibility from the resell status code 1 to 5. A multi-type delegate is
 * registered, but it maps every item to one type, so all rows use that single layout. Only status
 * 3 rows get a view button. Tapping it stores "holdfrom" as "2" in PreUtils, logs a MobclickAgent
 * event and opens OrderTrDetailsActivity with the resell id, the traded total money and the
 * creation date. The constructor's Context is kept in the inherited mContext for that click path.
 */
package com.tallania.jht.modules.query.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.query.activity.OrderTrDetailsActivity;
import com.tallania.jht.modules.query.entity.QueryOrderBean;

import java.util.HashMap;
import java.util.List;

public class QueryTrAdapter extends BaseQuickAdapter<QueryOrderBean, BaseViewHolder> {

    private static final int TYPE_LAYOUT = 100;
    private OnLookClickListener lookClickListener;

    public void setLookClickListener(OnLookClickListener lookClickListener) {
        this.lookClickListener = lookClickListener;
    }


    public QueryTrAdapter(Context mContext, List<QueryOrderBean> list) {
        // The list-only super call sets no layout; the layout comes from the delegate registration
        // that follows.
        super(list);

        this.mContext = mContext;

        //设置多类型的布局
        setMultiTypeDelegate(new MultiTypeDelegate<QueryOrderBean>() {
            @Override
            protected int getItemType(QueryOrderBean entity) {
                // Every record returns the same type, so the delegate always resolves to the one
                // layout registered below.
                return TYPE_LAYOUT;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT, R.layout.adapter_query_order);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final QueryOrderBean item) {

        holder.setText(R.id.query_order_title, item.getGoodsName());  // 标题
        holder.setText(R.id.query_order_type, item.getGoodsCode());   // 交易代码
        holder.setText(R.id.query_order_date, item.getGmtCreate());  // 买入日期
        holder.setText(R.id.query_qshop_serial, "流水号：" + item.getResellTradeNumber()); // 流水号
        // Statuses 1, 2 and 5 later overwrite this status text with fixed labels.
        // getResellStatusStr therefore stays on screen only for statuses 3, 4 and codes no branch
        // handles.
        holder.setText(R.id.query_qshop_serial_num, item.getResellStatusStr()); // 状态

        int resellStatus = item.getResellStatus();
        // Status 5 makes these two views invisible, and rows are reused, so each bind first makes
        // them visible again. The other sections are set in each handled branch instead.
        holder.setVisible(R.id.query_order_deal, true);
        holder.setVisible(R.id.query_order_deal_sum, true);
        // Status 3 is the full case. It shows the total, the fee, the submitted and actual
        // quantities, the actual received money, the holding cost and an incentive value derived
        // from the last two.
        if(resellStatus == 3){

            holder.setText(R.id.query_order_transfer,"退订总金额:");
            holder.setText(R.id.query_order_transfer_price,item.getResellTotalMoney());
            // setGone with true makes the view visible. The fee line therefore appears only on
            // status 3 rows; every other branch hides it.
            holder.setGone(R.id.query_order_deduction, true);
            holder.setGone(R.id.query_order_deduction_price, true);
            holder.setText(R.id.query_order_deduction,"扣除手续费:");
            holder.setText(R.id.query_order_deduction_price,item.getBrokerageMoney()+"");
            holder.setText(R.id.query_order_sub,"提交数量:");
            holder.setText(R.id.query_order_sub_sum,  item.getResellAmount()+"");
            holder.setText(R.id.query_order_deal,"实际成交数量:");
            holder.setText(R.id.query_order_deal_sum, item.getResellTradeAmount()+"");

            holder.setGone(R.id.query_order_rel3, true);
            holder.setText(R.id.query_qshop_profit,"实际所得金额:");
            holder.setText(R.id.query_qshop_profit_price,item.getTradeTotalMoney()); // 实际所得金额
            holder.setGone(R.id.query_qshop_rel4, true);
            holder.setText(R.id.query_qshop_cost,"持有成本:");
            holder.setText(R.id.query_qshop_cost_price,item.getCarryingCharge()); // 持有成本

            holder.setText(R.id.query_qshop_integral,"鼓励金：");
            // The incentive amount is not read from the record. StrUtils.subtractJLJ computes it
            // from the actual received money and the holding cost.
            holder.setText(R.id.query_qshop_integral_sum,StrUtils.subtractJLJ(item.getTradeTotalMoney(),item.getCarryingCharge())); // 鼓励金

            holder.setBackgroundRes(R.id.query_qshop_serial_num,R.drawable.query_order_8c8e99);
            holder.setGone(R.id.query_qshop_look,true);

            // The handler captures this row's item, so the extras describe the tapped record.
            // Every other status hides the button, so a listener left on a reused row is never
            // reachable.
            holder.getView(R.id.query_qshop_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The order list writes "1" under the same key for its own view button.
                    PreUtils.putString("holdfrom", "2");  // 退订
                    // 友盟统计  查看
                    HashMap<String, String> map = new HashMap<>();
                    map.put("HoldTrandsferKey", "查看该笔订单资金");
                    MobclickAgent.onEvent(mContext, "exchangeOrderOrder", map);
                    Intent intent = new Intent(mContext, OrderTrDetailsActivity.class);
                    intent.putExtra("pkResellId", item.getPkResellId());
                    intent.putExtra("tradeTotalMoney", item.getTradeTotalMoney());
                    intent.putExtra("date", item.getGmtCreate());
                    mContext.startActivity(intent);
                }
            });
        }else if(resellStatus == 4){

            holder.setText(R.id.query_order_transfer,"退订总金额:");
            holder.setText(R.id.query_order_transfer_price,item.getResellTotalMoney());
                holder.setGone(R.id.query_order_deduction, false);
                holder.setGone(R.id.query_order_deduction_price, false);
            holder.setText(R.id.query_order_sub,"提交数量:");
            holder.setText(R.id.query_order_sub_sum,  item.getResellAmount()+"");
            holder.setText(R.id.query_order_deal,"实际成交数量:");
            holder.setText(R.id.query_order_deal_sum, item.getResellTradeAmount()+"");
                holder.setGone(R.id.query_order_rel3, false);
                holder.setGone(R.id.query_qshop_rel4, false);
                holder.setGone(R.id.query_qshop_look,false);
                holder.setBackgroundRes(R.id.query_qshop_serial_num,R.drawable.query_order_ececec);

        }else if(resellStatus == 1|| resellStatus == 2){ // 处理中

            // For statuses 1 and 2 the total is labelled as an estimate and gets a reference
            // suffix after the amount. Both statuses then show the same fixed processing label
            // instead of the status text set earlier.
            holder.setText(R.id.query_order_transfer,"预计退订总金额:");
            holder.setText(R.id.query_order_transfer_price,item.getResellTotalMoney()+"(参考)");
            holder.setGone(R.id.query_order_deduction, false);
            holder.setGone(R.id.query_order_deduction_price, false);
            holder.setText(R.id.query_order_sub,"提交数量:");
            holder.setText(R.id.query_order_sub_sum,  item.getResellAmount()+"");
            holder.setText(R.id.query_order_deal,"实际成交数量:");
            holder.setText(R.id.query_order_deal_sum, item.getResellTradeAmount()+"");
            holder.setGone(R.id.query_order_rel3, false);
            holder.setGone(R.id.query_qshop_rel4, false);
            holder.setGone(R.id.query_qshop_look,false);
            holder.setBackgroundRes(R.id.query_qshop_serial_num,R.drawable.query_order_0090ff);
            holder.setText(R.id.query_qshop_serial_num,"处理中");

        }else if(resellStatus == 5) { // 失败

            holder.setText(R.id.query_order_transfer,"退订总金额:");
            holder.setText(R.id.query_order_transfer_price,item.getResellTotalMoney());
            // setVisible(false) makes these views INVISIBLE rather than GONE, so on failed rows
            // they keep their space but show nothing. The deal views hidden this way are made
            // visible again at the start of the next bind.
            holder.setVisible(R.id.query_order_deduction, false);
            holder.setVisible(R.id.query_order_deduction_price, false);
            holder.setText(R.id.query_order_sub,"提交数量:");
            holder.setText(R.id.query_order_sub_sum,  item.getResellAmount()+"");
            holder.setVisible(R.id.query_order_deal, false);
            holder.setVisible(R.id.query_order_deal_sum,false);

            holder.setVisible(R.id.query_order_rel3, false);
            holder.setVisible(R.id.query_qshop_rel4,false);
            holder.setVisible(R.id.query_qshop_look,false);
            holder.setBackgroundRes(R.id.query_qshop_serial_num,R.drawable.query_order_ff210d);
            holder.setText(R.id.query_qshop_serial_num,"处理失败");  // 处理失败
        }

    }

    //  查看单笔资金
    public interface OnLookClickListener {
        void onTraClick(QueryOrderBean queryOrderBean);
    }
}
