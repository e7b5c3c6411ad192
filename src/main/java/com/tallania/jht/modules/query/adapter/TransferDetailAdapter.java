/*
 * Binds the fund-flow entries of a resell detail into one of two layouts, chosen by bankroll type.
 * Type 2 uses the second layout; types 1 and 3 and any other code use the first. In a type 1 row
 * the bankroll status decides which of the time, refund serial and remark lines appear and what
 * colour the progress text takes. convert looks up views from both layouts on every bind, but each
 * branch touches only the views of the layout its type maps to.
 */
package com.tallania.jht.modules.query.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.query.entity.OrderTrDetailsBean;

import java.util.List;

public class TransferDetailAdapter extends BaseQuickAdapter<OrderTrDetailsBean, BaseViewHolder> {

    private static final int TYPE_LAYOUT1 = 100;
    private static final int TYPE_LAYOUT2 = 200;

    public TransferDetailAdapter(List<OrderTrDetailsBean> list) {
        super(list);

        //设置多类型的布局
        setMultiTypeDelegate(new MultiTypeDelegate<OrderTrDetailsBean>() {
            @Override
            protected int getItemType(OrderTrDetailsBean entity) {
                // Any bankroll type other than 2, including 3 and unknown codes, falls through to
                // the first layout. That is why the type 3 branch in convert can use the first
                // layout's views.
                if(entity.getBankrollType() == 1){
                    return TYPE_LAYOUT1;
                }else if(entity.getBankrollType() == 2){ // 鼓励金
                    return TYPE_LAYOUT2;
                }

                return TYPE_LAYOUT1;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT1, R.layout.include_transfer_order_detail_1)
        .registerItemType(TYPE_LAYOUT2, R.layout.include_transfer_order_detail_2);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderTrDetailsBean orderTrDetailsBean) {

        // Both layouts' views are fetched up front. A type 2 row uses only the
        // details_order_one_one and tr_ views; types 1 and 3 use only the details_tr_two views.
        TextView qxName1 = holder.getView(R.id.details_tr_two_qx_name1);
        TextView price1 = holder.getView(R.id.details_tr_two_price1);
        TextView typeName1 = holder.getView(R.id.details_tr_two_type_name1);
        TextView jdName1 = holder.getView(R.id.details_tr_two_jd_name1);
        TextView zwsj1 = holder.getView(R.id.details_tr_two_zwsj1);
        TextView zwsjName1 = holder.getView(R.id.details_tr_two_zwsj_name1);
        TextView tklsh1 = holder.getView(R.id.details_tr_two_tklsh1);
        TextView qxName = holder.getView(R.id.details_order_one_one_qx_name);
        TextView price = holder.getView(R.id.details_order_one_one_price);
        TextView type = holder.getView(R.id.tr_type);
        TextView jindu = holder.getView(R.id.tr_jindu);

        if(orderTrDetailsBean.getBankrollType() == 1) {

            typeName1.setText("退订"+orderTrDetailsBean.getBankrollTypeStr() + "");
            jdName1.setText(orderTrDetailsBean.getBankrollStatusStr()); // 当前进度：
            qxName1.setText(orderTrDetailsBean.getBankrollFlowtoStr()); // 流向
            price1.setText(orderTrDetailsBean.getActuallyMoney()); // 金额

            // Statuses 1 and 2 show the expected latest arrival time and the refund serial, with
            // grey progress text. Status 3 hides the time value but keeps the serial. Status 5
            // turns the progress text red and moves the serial and the remark into the time and
            // serial lines. Any other status gets only the four common texts.
            if(orderTrDetailsBean.getBankrollStatus() == 1 || orderTrDetailsBean.getBankrollStatus() == 2){

                zwsj1.setVisibility(View.VISIBLE);
                zwsjName1.setVisibility(View.VISIBLE);
                tklsh1.setVisibility(View.VISIBLE);
                jdName1.setTextColor(UIUtils.getColor(R.color.common_grey));
                zwsj1.setText("预计最晚到账时间：");
                zwsjName1.setText(orderTrDetailsBean.getWillTime());

                tklsh1.setText("退款流水号：" + orderTrDetailsBean.getExRefundmentNumber());// 退款流水号
            }else if(orderTrDetailsBean.getBankrollStatus() == 3){

                zwsjName1.setVisibility(View.GONE);
                tklsh1.setVisibility(View.VISIBLE);
                jdName1.setTextColor(UIUtils.getColor(R.color.common_grey));
                // This sets the same flow text already set before the status check, so the result
                // does not change.
                qxName1.setText(orderTrDetailsBean.getBankrollFlowtoStr()); // 流向

                tklsh1.setText("退款流水号：" + orderTrDetailsBean.getExRefundmentNumber());// 退款流水号

            }else if(orderTrDetailsBean.getBankrollStatus() == 5){

                zwsj1.setVisibility(View.VISIBLE);
                zwsjName1.setVisibility(View.VISIBLE);
                tklsh1.setVisibility(View.VISIBLE);
                jdName1.setTextColor(UIUtils.getColor(R.color.home_ff5456));

                // In this case the time label line holds the prefixed serial, the time value line
                // repeats the bare serial, and the serial line holds the remark.
                zwsj1.setText("退款流水号：" + orderTrDetailsBean.getExRefundmentNumber());
                zwsjName1.setText(orderTrDetailsBean.getExRefundmentNumber());
                tklsh1.setText("备注："+orderTrDetailsBean.getRemark());
            }
        }else if(orderTrDetailsBean.getBankrollType() == 2){  // 鼓励金

        qxName.setText(orderTrDetailsBean.getBankrollFlowtoStr()); // 流向
        // A missing or empty profit leaves the amount blank. Double.valueOf throws
        // NumberFormatException on a non-numeric profit string, and that failure stops this bind.
        String profitMoney = orderTrDetailsBean.getProfitMoney();
        price.setText(TextUtils.isEmpty(profitMoney) ? "" : StrUtils.isDouble(Double.valueOf(profitMoney)));  // 金额

        // This is a fixed label, not getBankrollTypeStr, so every type 2 row shows the same type
        // text.
        type.setText("鼓励金");
        jindu.setText(orderTrDetailsBean.getBankrollStatusStr());  // 当前进度：
        } else if (orderTrDetailsBean.getBankrollType() == 3) {

            zwsj1.setVisibility(View.VISIBLE);
            zwsjName1.setVisibility(View.VISIBLE);
            tklsh1.setVisibility(View.VISIBLE);
            jdName1.setTextColor(UIUtils.getColor(R.color.home_ff5456));

            zwsj1.setText("退款流水号：" + orderTrDetailsBean.getExRefundmentNumber());
            zwsjName1.setText(orderTrDetailsBean.getExRefundmentNumber());
            tklsh1.setText("备注："+orderTrDetailsBean.getRemark());

        }
    }
}
