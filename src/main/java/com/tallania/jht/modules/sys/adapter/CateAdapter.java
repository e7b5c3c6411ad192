/*
 * Shows category chips that toggle on tap, and keeps a list of selected category ids in step with
 * each bean's checked flag. A tap flips the flag, adds or removes the id, and redraws only that
 * item so convert restyles it. clearSelectData resets both the id list and every flag, then
 * redraws everything.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.modules.sys.fragment.selcourse.CateBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CateAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    /**
     * Holds ids in tap order; getSelectData returns this same list, so callers see later taps and
     * clears.
     */
    private ArrayList<Integer> select_item = new ArrayList<>();

    public CateAdapter(@Nullable List<CateBean> data) {
        super(R.layout.adapter_cateitem, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CateBean item) {


        helper.setText(R.id.cate_item, item.getCateName());
        helper.setBackgroundRes(R.id.cate_item, item.isChecked() ? R.drawable.dialog_bg_50_blue : R.drawable.dialog_bg_50_aeaeae);
        helper.setTextColor(R.id.cate_item, item.isChecked() ? ContextCompat.getColor(helper.itemView.getContext(), R.color.white) : ContextCompat.getColor(helper.itemView.getContext(), R.color.public_8e8e8e));
        helper.getView(R.id.cate_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the id list are updated together, so they agree; the redraw uses
                // the holder's position at click time.
                if (item.isChecked()) {
                    delItem(item.getId());
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(helper.getAdapterPosition());
                } else {
                    select_item.add(item.getId());
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(helper.getAdapterPosition());
                }
            }
        });
    }

    public ArrayList<Integer> getSelectData() {
        return select_item;
    }

    public void clearSelectData() {
        select_item.clear();
        for (CateBean item : getData()) {
            if (item.isChecked()) {
                // Only checked items reach this line, so the toggle here always sets the flag to
                // false.
                item.setChecked(!item.isChecked());
            }
        }
        notifyDataSetChanged();
    }

    private void delItem(int id) {
        Iterator<Integer> iterator = select_item.iterator();
        while (iterator.hasNext()) {
            // next() returns an Integer that is unboxed and compared by value with id; each
            // matching entry is removed, duplicates included.
            if (iterator.next() == id) {
                iterator.remove();
            }
        }
    }

}
