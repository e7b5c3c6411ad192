/*
 * Binds value-added service orders to one fixed layout showing the service name, creation time cut
 * to 16 characters, money formatted by StrUtils.isDouble, and two labelled serial numbers. The
 * order state then picks the status text, its background drawable and which serial-number lines
 * are visible.
 */
package com.tallania.jht.modules.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.AddserviceBean;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<AddserviceBean,BaseViewHolder>{

    private static final int TYPE_LAYOUT = 100;

    public ServiceAdapter(List<AddserviceBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<AddserviceBean>() {
            @Override
            protected int getItemType(AddserviceBean annoucementBean) {
                int viewType = TYPE_LAYOUT;
                return viewType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT, R.layout.adapter_service_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddserviceBean item) {
        helper.setText(R.id.service_add_name,item.getServiceName());
        // substring(0, 16) keeps the first 16 characters and throws on a shorter or null string.
        helper.setText(R.id.service_add_date,item.getGmtCreate().substring(0, 16));
        helper.setText(R.id.service_add_price, StrUtils.isDouble( item.getMoney()));
        // This label marks the payment order serial number, and the next line labels the
        // value-added service serial number.
        helper.setText(R.id.service_add_ddlsh,"支付订单流水号："+item.getExternalTradeNumber());
        helper.setText(R.id.service_add_zzfflsh,"增值服务流水号："+item.getOrderNumber());
        // States 1 to 5 read pending payment, paid, awaiting shipment, shipped and completed, and
        // state 0 reads expired. Each of these branches sets the same five properties, so a
        // recycled row keeps nothing from the last one. For state 1 the payment serial line and
        // the lsh view are hidden, while the service serial stays visible.
        if (item.getOrderState()==1){
            helper.setText(R.id.service_add_sum,"待支付");
            helper.setGone(R.id.service_add_ddlsh,false);
            helper.setBackgroundRes(R.id.service_add_sum,R.drawable.service_btn_bg_ff210d);
            helper.setGone(R.id.service_add_zzfflsh,true);
            helper.setGone(R.id.service_add_lsh,false);
        }else if (item.getOrderState()==2){
            helper.setText(R.id.service_add_sum,"已支付");
            helper.setGone(R.id.service_add_ddlsh,true);
            helper.setGone(R.id.service_add_zzfflsh,true);
            helper.setGone(R.id.service_add_lsh,true);
            helper.setBackgroundRes(R.id.service_add_sum,R.drawable.service_btn_bg_ae9983);
        }else if (item.getOrderState()==3){
            helper.setText(R.id.service_add_sum,"待发货");
            helper.setGone(R.id.service_add_ddlsh,true);
            helper.setBackgroundRes(R.id.service_add_sum,R.drawable.service_btn_bg_0090ff);
            helper.setGone(R.id.service_add_zzfflsh,true);
            helper.setGone(R.id.service_add_lsh,true);
        }else if (item.getOrderState()==4){
            helper.setText(R.id.service_add_sum,"已发货");
            helper.setGone(R.id.service_add_ddlsh,true);
            helper.setBackgroundRes(R.id.service_add_sum,R.drawable.service_btn_bg_0090ff);
            helper.setGone(R.id.service_add_zzfflsh,true);
            helper.setGone(R.id.service_add_lsh,true);
        }else if (item.getOrderState()==5){
            helper.setText(R.id.service_add_sum,"已完成");
            helper.setGone(R.id.service_add_ddlsh,true);
            helper.setBackgroundRes(R.id.service_add_sum,R.drawable.service_btn_bg_8c8e99);
            helper.setGone(R.id.service_add_zzfflsh,true);
            helper.setGone(R.id.service_add_lsh,false);
        }else if (item.getOrderState()==0){
            helper.setText(R.id.service_add_sum,"已失效");
            helper.setGone(R.id.service_add_ddlsh,false);
            helper.setBackgroundRes(R.id.service_add_sum,R.drawable.service_btn_bg_ececec);
            helper.setGone(R.id.service_add_zzfflsh,true);
            helper.setGone(R.id.service_add_lsh,false);
        }
    }
}
