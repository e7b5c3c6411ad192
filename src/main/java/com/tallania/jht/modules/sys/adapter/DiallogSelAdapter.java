/*
 * Lists SelDialogBean labels in a ListView-style dialog and highlights one row. The caller passes
 * the list at construction and later calls selectItem, which stores the chosen position, swaps in
 * a possibly new list and asks the list view to redraw. getView then compares each row's position
 * with that stored index to pick the highlighted or plain style. Rows reuse their inflated view
 * through a holder kept in the view's tag.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.entity.SelDialogBean;

import java.util.ArrayList;
import java.util.List;

public class DiallogSelAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelDialogBean> list_btType = new ArrayList<>();
    /**
     * Position of the highlighted row; -1 matches no row, so every row draws plain until
     * selectItem is called.
     */
    private int itemYF = -1;
    public DiallogSelAdapter(Context mContext, List<SelDialogBean> list_btType) {
        this.mContext = mContext;
        this.list_btType = list_btType;
    }

    /**
     * 更新拾取的状态值
     */
    public void selectItem(int position,List<SelDialogBean> mlists) {
        // Both the index and the list are assigned before notifyDataSetChanged, because the redraw
        // reads both.
        this.itemYF = position;
        list_btType = mlists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_btType.size();
    }



    @Override
    public Object getItem(int arg0) {
        return list_btType.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup arg2) {
        ViewHodeYue holder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // is stored as the tag for later reuse.
        if (view == null) {
            holder = new ViewHodeYue();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_dialog, null);
            holder.text = (TextView) view.findViewById(R.id.dialog_name);
            view.setTag(holder);
        } else {
            holder = (ViewHodeYue) view.getTag();
        }

        holder.text.setText(list_btType.get(pos).getLabel_name());

        // Both branches set the text color and the background because a recycled view may still
        // carry the other style. For example, after selectItem(2) the row at position 2 gets the
        // 0090ff pair, and every other row is reset to the e5e5e5/8e8e8e pair.
        if (itemYF==pos){
            holder.text.setTextColor(UIUtils.getResource().getColor(R.color.public_0090ff));
            holder.text.setBackground(UIUtils.getResource().getDrawable(R.drawable.dialog_bg_1dp_0090ff));
        }else {
            holder.text.setBackground(UIUtils.getResource().getDrawable(R.drawable.dialog_bg_1dp_e5e5e5));
            holder.text.setTextColor(UIUtils.getResource().getColor(R.color.public_8e8e8e));
        }
        return view;
    }

    private class ViewHodeYue {
        TextView text;
    }
}
