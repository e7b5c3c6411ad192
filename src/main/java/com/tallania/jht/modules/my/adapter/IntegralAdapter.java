/*
 * Lists points records in one fixed layout, showing each value with a plus sign, the creation date
 * cut to its first 19 characters and a label chosen by the record's type.
 */
package com.tallania.jht.modules.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.modules.query.entity.IntergalBean;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntergalBean, BaseViewHolder> {

    private static final int TYPE_LAYOUT = 100;

    public IntegralAdapter(List<IntergalBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<IntergalBean>() {
            @Override
            protected int getItemType(IntergalBean intergalBean) {
                int viewType = TYPE_LAYOUT;
                return viewType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT, R.layout.adapter_intagral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntergalBean item) {
        helper.setText(R.id.adapter_intagral_price,"+"+item.getIntegralValue());
        // substring(0, 19) needs at least 19 characters, so a shorter or null date throws while
        // the row is bound.
        helper.setText(R.id.adapter_intagral_date,item.getCreateDate().substring(0, 19));
        // Type 1 is labelled as points granted on ordering and type 2 as points granted on
        // unsubscribing.
        switch (item.getIntegralType()){
            case 1:
                helper.setText(R.id.adapter_intagral_content,"订购赠送");
                break;
            case 2:
                helper.setText(R.id.adapter_intagral_content,"退订赠送");
                break;

        }
    }
}
