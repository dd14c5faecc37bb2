/*
 * List adapter over the caller's scanned package codes, showing each with a 1-based index. It
 * keeps a reference to the list, not a copy, so the caller must call notifyDataSetChanged after
 * changing it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

import java.util.List;

/**
 * 宅配装车扫描到的包裹号列表
 */
public class CCreateTaskScanAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> codes;

	public CCreateTaskScanAdapter(Context context, List<String> codes) {
		this.inflater = LayoutInflater.from(context);
		this.codes = codes;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows, so getItem and getView, which index the list directly,
		// are not reached for it.
		return codes == null ? 0 : codes.size();
	}

	@Override
	public Object getItem(int position) {
		return codes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_package_code, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_package_index)).setText(String.valueOf(position + 1));
		((TextView) convertView.findViewById(R.id.tv_package_code)).setText(codes.get(position));
		return convertView;
	}
}
