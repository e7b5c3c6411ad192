/*
 * Shows SearchBean content strings using BaseQuickAdapter's multi-type mechanism, with one
 * registered item type.
 */
package com.tallania.jht.modules.sys.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.modules.sys.entity.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    private static final int TYPE_LAYOUT = 100;

    public SearchAdapter(List<SearchBean> data) {
        super(data);
        // No layout is passed to super, so the row layout comes only from this delegate.
        // getItemType returns TYPE_LAYOUT for every item, and the registration below must use the
        // same constant for adapter_search to be found.
        setMultiTypeDelegate(new MultiTypeDelegate<SearchBean>() {
            @Override
            protected int getItemType(SearchBean s) {
                return TYPE_LAYOUT;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT, R.layout.adapter_search);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        helper.setText(R.id.adapter_search_name,item.getContent());
    }
}
