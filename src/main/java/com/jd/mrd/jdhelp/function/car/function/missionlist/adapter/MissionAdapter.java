/*
 * Lists transport missions, each row showing start and end places, stops on the way and the plate
 * number.
 */
package com.jd.mrd.jdhelp.function.car.function.missionlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.function.missionlist.bean.MissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表：每行显示“始发地 → 目的地”、途经地和车牌号。
 */
public class MissionAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<MissionItem> items = new ArrayList<MissionItem>();

	public MissionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<MissionItem> items) {
		// Null becomes an empty list, and the new list is shown at once through
		// notifyDataSetChanged.
		this.items = items == null ? new ArrayList<MissionItem>() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MissionItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the mission id rather than the row position.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.function_car_mission_item, parent, false);
		}
		MissionItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.mission_route_tv)).setText(item.getStart() + " → " + item.getEnd());
		((TextView) convertView.findViewById(R.id.mission_via_tv)).setText("途经：" + (item.getVia() == null ? "" : item.getVia()));
		((TextView) convertView.findViewById(R.id.mission_plate_tv)).setText(item.getPlate());
		return convertView;
	}
}
