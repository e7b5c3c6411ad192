/*
 * Adapts a list of strings to single-text rows; subclasses only say which label is picked, and
 * each row is coloured by that answer when it is drawn.
 */
package com.tallania.jht.common.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.jht.R;

import java.util.List;

/**
 * The rows of the pickers' label lists (BottomTypeDialog, BottomTimeDialog, PopTypeDialog): one text row a label,
 * the picked one highlighted.
 */
abstract class LabelListAdapter extends BaseAdapter {

    /**
     * Kept as given, not copied, so changes the owner makes to this list show after
     * notifyDataSetChanged.
     */
    private final List<String> labels;

    LabelListAdapter(List<String> labels) {
        this.labels = labels;
    }

    /** Whether the label is the one picked. */
    abstract boolean picked(String label);

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested from it.
        return labels == null ? 0 : labels.size();
    }

    @Override
    public String getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list_text, parent, false));
        String label = labels.get(position);
        textView.setText(label);
        // Text and colour are both set on every call because a recycled convertView still shows
        // the previous row's values.
        textView.setTextColor(Color.parseColor(picked(label) ? "#42BBFF" : "#333333"));
        return textView;
    }
}
