/*
 * List adapter that shows each DialogBean's name in an order_query_grid_item cell. Recycled cells
 * are reused through a ViewHodeYue holder kept in the view's tag.
 */
package com.tallania.jht.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.modules.query.entity.DialogBean;

import java.util.ArrayList;
import java.util.List;

public class ShopQueryItemAdapter extends BaseAdapter {
	private Context mContext;
	private int itemYF = 0;
	/**
	 * The empty default is replaced by the constructor argument, so the list passed in must be
	 * non-null.
	 */
	private List<DialogBean> list_btType = new ArrayList<DialogBean>();
	public ShopQueryItemAdapter(Context mContext,
								List<DialogBean> list_btType) {
		super();
		this.mContext = mContext;
		this.list_btType = list_btType;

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
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodeYue hode;
		// A cell is inflated only when no recycled view is offered. Its TextView is cached in the
		// tag so later reuse skips findViewById.
		if (convertView == null) {
			hode = new ViewHodeYue();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_query_grid_item, null);
			hode.text = (TextView) convertView.findViewById(R.id.order_grid_item);
			convertView.setTag(hode);
		} else {
			hode = (ViewHodeYue) convertView.getTag();
		}
			hode.text.setText(list_btType.get(position).getName());

		return convertView;
	}


	/**
	 * Holder stored as the convert view's tag, holding the single TextView each cell displays.
	 */
	private class ViewHodeYue {
		TextView text;
	}


}
