/*
 * Feeds DialogBean names to a list-style widget and highlights one entry by position. The selected
 * row gets white text on the blue background, and every other row gets grey text on the grey
 * background. selectItem swaps both the list and the selected index, then asks the widget to
 * redraw. getView reuses rows through a holder kept in each view's tag.
 */
package com.tallania.jht.modules.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.query.entity.DialogBean;

import java.util.ArrayList;
import java.util.List;

public class DiallogQueryAdapter extends BaseAdapter {
    private Context mContext;
    //是否选择标记
    private int itemYF = 0;
    private List<DialogBean> list_btType = new ArrayList<>();

    public DiallogQueryAdapter(Context context, List<DialogBean> mData) {
        this.mContext = context;
        this.list_btType = mData;
    }

    /**
     * Both arguments are applied before notifyDataSetChanged, so the redraw sees the new list and
     * the new selection together; an index that matches no position leaves every row
     * unhighlighted.
     */
    public void selectItem(int iYF, List<DialogBean> mData) {
        itemYF = iYF;
        list_btType = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_btType.size();
    }

    @Override
    public Object getItem(int position) {
        return list_btType.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodeYue viewHodeYue;
        // A new row is inflated only when the widget has none to recycle; its TextView is stored
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHodeYue = new ViewHodeYue();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog, null);
            viewHodeYue.text = (TextView) convertView.findViewById(R.id.dialog_name);
            convertView.setTag(viewHodeYue);
        } else {
            viewHodeYue = (ViewHodeYue) convertView.getTag();
        }

        viewHodeYue.text.setText(list_btType.get(position).getName());
        //选中与未选中状态
        if (itemYF == position) {
            viewHodeYue.text.setTextColor(UIUtils.getResource().getColor(R.color.white));
            viewHodeYue.text.setBackground(UIUtils.getResource().getDrawable(R.drawable.dialog_bg_50_0090ff));
        } else {
            viewHodeYue.text.setBackground(UIUtils.getResource().getDrawable(R.drawable.dialog_bg_50_aeaeae));
            viewHodeYue.text.setTextColor(UIUtils.getResource().getColor(R.color.public_8e8e8e));
        }
        
        return convertView;
    }

    private class ViewHodeYue {
        TextView text;
    }
}
