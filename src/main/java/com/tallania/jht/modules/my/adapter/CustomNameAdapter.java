/*
 * Shows CustomBean rows in one fixed layout, passing each bean's phone, name, price and time
 * through StrUtils and TimeUtils helpers before display.
 */
package com.tallania.jht.modules.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.modules.my.entity.CustomBean;

import java.util.List;

public class CustomNameAdapter extends BaseQuickAdapter<CustomBean,BaseViewHolder> {

    public CustomNameAdapter(List<CustomBean> data) {
        super(data);
        // A single view type, 909, is used for every bean and registered to adapter_custom_name
        // just below; the two numbers have to match.
        setMultiTypeDelegate(new MultiTypeDelegate<CustomBean>() {
            @Override
            protected int getItemType(CustomBean bean) {
                int viewType = 909;
                return viewType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(909, R.layout.adapter_custom_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomBean item) {
        helper.setText(R.id.adapter_custom_phone,StrUtils.isNumber(item.getPhone()));
        helper.setText(R.id.adapter_custom_name,StrUtils.isName(item.getName()));
        helper.setText(R.id.adapter_custom_price,StrUtils.isPrice(item.getPrice()));
        // The time field is converted by TimeUtils.timeStamp2Date rather than shown as stored.
        helper.setText(R.id.adapter_custom_time,TimeUtils.timeStamp2Date(item.getTime()));
    }
}
