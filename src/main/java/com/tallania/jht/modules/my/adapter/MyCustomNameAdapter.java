/*
 * Shows each MyCustomerBean in one fixed layout. It displays the user's phone, total assets
 * formatted by StrUtils.isDouble, the real name in parentheses and the register date converted by
 * TimeUtils.strToDate.
 */
package com.tallania.jht.modules.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.modules.my.entity.MyCustomerBean;

import java.util.List;

public class MyCustomNameAdapter extends BaseQuickAdapter<MyCustomerBean,BaseViewHolder> {

        public MyCustomNameAdapter(List<MyCustomerBean> data) {
            super(data);
            // Every bean uses view type 100, which is registered to my_adapter_custom_name below.
            setMultiTypeDelegate(new MultiTypeDelegate<MyCustomerBean>() {
                @Override
                protected int getItemType(MyCustomerBean bean) {
                    int viewType = 100;
                    return viewType;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(100, R.layout.my_adapter_custom_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCustomerBean item) {
            helper.setText(R.id.adapter_my_custom_name,item.getUserPhone());
            helper.setText(R.id.adapter_my_custom_phone, StrUtils.isDouble(item.getTotalAsset()));
            // String concatenation turns a null real name into the text "(null)" rather than
            // throwing.
            helper.setText(R.id.adapter_my_custom_if,"("+item.getRealName()+")");
            helper.setText(R.id.adapter_my_custom_time,TimeUtils.strToDate(item.getRegisterDate()));
        }
    }
