/*
 * Binds shopByManagerNoResponse rows that show the store name, the store level and the plan status
 * name. The adapter keeps the caller's list itself, so changes to it show after
 * notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.site.myshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.shopByManagerNoResponse;

import java.util.List;

/**
 * 门店列表：门店名称、级别和巡店状态
 */
public class MyshopListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<shopByManagerNoResponse> items;

	public MyshopListAdapter(Context context, List<shopByManagerNoResponse> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of a NullPointerException.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_myshop_list, parent, false);
			holder = new ViewHolder();
			holder.firstView = (TextView) convertView.findViewById(R.id.tv_item_first);
			holder.secondView = (TextView) convertView.findViewById(R.id.tv_item_second);
			holder.thirdView = (TextView) convertView.findViewById(R.id.tv_item_third);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		shopByManagerNoResponse item = items.get(position);
		holder.firstView.setText(item.getShopName());
		// A missing level is shown as blank.
		holder.secondView.setText(item.getSiteLevelName() == null ? "" : item.getSiteLevelName());
		// A missing plan status is shown as blank, and the text view of a reused row is always
		// overwritten.
		holder.thirdView.setText(item.getPlanstatusName() == null ? "" : item.getPlanstatusName());
		return convertView;
	}

	static class ViewHolder {
		TextView firstView;
		TextView secondView;
		TextView thirdView;
	}
}
