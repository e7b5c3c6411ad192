/*
 * Binds each CalculatorBean to an item_calculator2 row. The row shows the day count and a sum
 * whose form depends on the bean's type: a money total in 元 for TYPE_COPIES, or a rounded count of
 * 份 otherwise.
 */
package com.tallania.jht.modules.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.home.entity.CalculatorBean;

import java.util.List;

public class CalculatorAdapter extends BaseQuickAdapter<CalculatorBean, BaseViewHolder> {
    public static final int TYPE_COPIES = 0;
    public static final int TYPE_AMOUNT = 1;
    public CalculatorAdapter(@Nullable List<CalculatorBean> data) {
        super(R.layout.item_calculator2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalculatorBean item) {
        //产权
        helper.setText(R.id.days_tv,item.getDays()+"天");
        // Multiplies all four factors, e.g. price 10 × amount 3 × 30 days × income 0.5 = 450, then
        // formats the result with StrUtils.isDouble.
        if (item.getType() == TYPE_COPIES) {//按份计算
            helper.setText(R.id.sum_tv, StrUtils.isDouble(item.getUnit_price()
                    * item.getAmount() * item.getDays() * item.getDaily_income())+"元");
        }else {//按金额计算
            // Reverses the copies formula, e.g. amount 600 / (10 × 30 × 2) = 1. Math.round rounds
            // half up to a long, which is then narrowed to int.
            helper.setText(R.id.sum_tv, (int)Math.round(item.getAmount()
                    / (item.getUnit_price() * item.getDays() * item.getDaily_income()))+"份");
        }
    }
}
