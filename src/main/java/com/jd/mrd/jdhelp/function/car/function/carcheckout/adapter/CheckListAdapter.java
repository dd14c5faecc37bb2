/*
 * Lists a vehicle's check tree as rows indented by level. When the adapter is built in check mode,
 * rows at level 2 get a checkbox that writes straight into the node's checked flag, and
 * isAllChecked reads those flags back.
 */
package com.jd.mrd.jdhelp.function.car.function.carcheckout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.model.CarRouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆检查清单：按层级缩进显示车、类别、检查项目。
 * 检车模式（isCheckCar）下检查项目前有勾选框，否则只显示。
 */
public class CheckListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final boolean isCheckCar;
	private final int indent;
	private List<CarRouteNode> nodes = new ArrayList<CarRouteNode>();

	public CheckListAdapter(Context context, boolean isCheckCar) {
		this.inflater = LayoutInflater.from(context);
		this.isCheckCar = isCheckCar;
		// One indent step is 20dp, and a row is padded by one step per level, so level 2 starts
		// 40dp in.
		this.indent = (int) (20 * context.getResources().getDisplayMetrics().density);
	}

	public void setData(List<CarRouteNode> list) {
		// The caller's list is kept by reference, and null is replaced with an empty list so
		// getCount never fails.
		nodes = list == null ? new ArrayList<CarRouteNode>() : list;
		notifyDataSetChanged();
	}

	/** 检查项目是否都已勾选 */
	public boolean isAllChecked() {
		for (CarRouteNode node : nodes) {
			// Only level-2 nodes are checked; an empty list, or one without level-2 nodes, counts
			// as all checked.
			if (node.level == 2 && !node.checked) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public CarRouteNode getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.function_car_check_item, parent, false);
		}
		final CarRouteNode node = getItem(position);
		TextView nameText = (TextView) convertView.findViewById(R.id.car_check_item_name);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.car_check_item_cb);
		nameText.setText(node.name);
		nameText.setPadding(indent * node.level, 0, 0, 0);
		// The recycled row's old listener is removed before setChecked, or restoring this row's
		// state would be written into the node that last used the view.
		checkBox.setOnCheckedChangeListener(null);
		if (isCheckCar && node.level == 2) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(node.checked);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					node.checked = isChecked;
				}
			});
		} else {
			checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}
