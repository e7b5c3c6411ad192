/*
 * Renders each SpeedDetailedBean as one reward row. The row shows a label picked from the
 * commission type, the calculation date, and the amount with a "+" prefix. Every item goes to the
 * single layout registered through the multi-type delegate.
 */
package com.tallania.jht.modules.my.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.query.entity.SpeedDetailedBean;

import java.util.List;

public class SpeenDetailedAdapter extends BaseQuickAdapter<SpeedDetailedBean,BaseViewHolder> {
    private static final int TYPE_LAYOUT = 100;

    public SpeenDetailedAdapter(List<SpeedDetailedBean> data) {
        super(data);
        // The delegate returns the same type for every entity, so adapter_speen_detaile is the
        // only layout ever inflated.
        this.setMultiTypeDelegate(new MultiTypeDelegate<SpeedDetailedBean>() {
            @Override
            protected int getItemType(SpeedDetailedBean entity) {
                    return TYPE_LAYOUT;
            }
        });
        this.getMultiTypeDelegate().registerItemType(TYPE_LAYOUT, R.layout.adapter_speen_detaile);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, SpeedDetailedBean item) {
        // Types 1, 2 and 3 map to daily, quarterly and monthly labels. Any other value leaves the
        // label and date views as they were bound before, which on a recycled row is the previous
        // item's text.
        if (item.getCommisionType() == 1){
            //日奖励
            helper.setText(R.id.adapter_speen_jl,"日奖励");
            helper.setText(R.id.adapter_speen_date,"统计时间："+item.getCalcDate());
        }else if (item.getCommisionType() == 2){
            //季奖励
            helper.setText(R.id.adapter_speen_jl,"季奖励");
            helper.setText(R.id.adapter_speen_date,"统计时间："+item.getCalcDate());
        }else if (item.getCommisionType() == 3){
            //月奖励
            helper.setText(R.id.adapter_speen_jl,"月奖励");
            helper.setText(R.id.adapter_speen_date,"统计时间："+item.getCalcDate());
        }
        // The money value passes through StrUtils.isDouble before the "+" is prepended, so that
        // call decides how the amount is shown.
        helper.setText(R.id.adapter_speen_price, "+" + StrUtils.isDouble(item.getMoney()));
        // In BaseViewHolder, setGone with false sets the view to GONE, so the type view is hidden
        // on every row.
        helper.setGone(R.id.adapter_speen_type,false);
    }
}
