/*
 * Generic list adapter that leaves only row binding to subclasses: getView gets a reused or newly
 * inflated row holder for layoutId and passes it to bindView.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseCommonAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected int layoutId;

	public BaseCommonAdapter(List<T> items,int layoutId){
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseCommonViewHolder viewHolder = BaseCommonViewHolder.obtain(convertView, layoutId,position);
		convertView = viewHolder.getRootView();
		bindView(viewHolder, position);
		return convertView;
	}

	protected abstract void bindView(BaseCommonViewHolder viewHolder,int position);
}
