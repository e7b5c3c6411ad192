/*
 * Lists PopBean products as rows showing name, symbol and balance in full-width brackets. One
 * chosen row is marked with a check image, and the host sets its position through setSelected.
 */
package com.tallania.jht.modules.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.modules.my.entity.PopBean;

import java.util.List;

public class PopAdapter extends BaseQuickAdapter<PopBean,BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is marked until setSelected is called.
     */
    private int selected = -1;

    public PopAdapter(List<PopBean> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<PopBean>() {
            @Override
            protected int getItemType(PopBean bean) {
                int viewType = 909;
                return viewType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(909, R.layout.adapter_pop);

    }

    @Override
    protected void convert(BaseViewHolder helper, PopBean item) {

        helper.setText(R.id.adapter_pop_title,item.getProdName());
        helper.setText(R.id.adapter_pop_type,item.getProdSymbol());
        helper.setText(R.id.adapter_pop_sum,"（"+item.getBalance()+"）");

        if (helper.getAdapterPosition() == selected){
            helper.setGone(R.id.iv_selected,true);
        }else {
            helper.setGone(R.id.iv_selected,false);
        }
    }

    /**
     * Only stores the position, and rows redraw their mark when next bound, so the caller must
     * notify the adapter for the change to show.
     */
    public void setSelected(int pos){
        this.selected = pos;
    }

}
