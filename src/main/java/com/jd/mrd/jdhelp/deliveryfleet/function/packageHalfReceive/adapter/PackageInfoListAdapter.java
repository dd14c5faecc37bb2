/*
 * Binds package info to numbered rows. Each row shows a 1-based index and the package code, with
 * the reject reason name added when the package is selected and has one.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PackageInfoDto;

import java.util.List;

/**
 * 包裹半收扫描页的包裹列表：包裹号及当前操作结果（已选中的显示操作类型和拒收原因）
 */
public class PackageInfoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Kept by reference, so selection changes made by the owning screen show after
	 * notifyDataSetChanged.
	 */
	private List<PackageInfoDto> packages;

	public PackageInfoListAdapter(Context context, List<PackageInfoDto> packages) {
		this.inflater = LayoutInflater.from(context);
		this.packages = packages;
	}

	@Override
	public int getCount() {
		return packages == null ? 0 : packages.size();
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are refilled in full, index included, so reuse leaves no old text.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_package_code, parent, false);
		}
		PackageInfoDto dto = packages.get(position);
		((TextView) convertView.findViewById(R.id.tv_package_index)).setText(String.valueOf(position + 1));
		String text = dto.getPackageCode();
		// Both conditions must hold: an unselected package, or a selected one with no reason name,
		// shows only its code. E.g. "P001" with reason "破损" shows "P001  破损" (two spaces).
		if (dto.isSelect() && dto.getRejectReasonName() != null) {
			text = text + "  " + dto.getRejectReasonName();
		}
		((TextView) convertView.findViewById(R.id.tv_package_code)).setText(text);
		return convertView;
	}
}
