/*
 * Lists stop-over points, one inflated row per StopOverInfo showing its city, name and address.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.function.currtask.bean.StopOverInfo;

import java.util.List;

/**
 * 经停点列表：每行显示经停城市、经停地和地址。
 */
public class StopOverAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<StopOverInfo> items;

	public StopOverAdapter(Context context, List<StopOverInfo> items) {
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes by the caller show after notifyDataSetChanged;
		// a null list shows no rows.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public StopOverInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.function_car_stop_over_item, parent, false);
		}
		StopOverInfo info = getItem(position);
		((TextView) convertView.findViewById(R.id.stop_over_city_tv)).setText(info.getCity());
		((TextView) convertView.findViewById(R.id.stop_over_name_tv)).setText(info.getName());
		((TextView) convertView.findViewById(R.id.stop_over_address_tv)).setText(info.getAddress());
		return convertView;
	}
}
