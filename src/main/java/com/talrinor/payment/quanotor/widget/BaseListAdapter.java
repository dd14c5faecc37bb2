/*
 * Adapter base that holds the row list and leaves getView to subclasses; the count and the items
 * both come from one list that setItems or setData replaces.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context mContext;
	private List items;
	private List<GoodsInfo> data;

	public BaseListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A missing list or an out-of-range position yields null instead of throwing.
		return (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(List list) {
		this.items = list;
		notifyDataSetChanged();
	}

	public void setData(List<GoodsInfo> datas) {
		this.data = datas;
		// setData also points items at the goods list, so count and getItem follow it; both
		// setters notify the list to redraw.
		this.items = datas;
		notifyDataSetChanged();
	}

	public View findChildView(View convertView, int laber_txt) {
		return convertView == null ? null : convertView.findViewById(laber_txt);
	}
}
