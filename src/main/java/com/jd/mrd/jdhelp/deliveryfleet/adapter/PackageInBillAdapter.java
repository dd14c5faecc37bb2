/*
 * RecyclerView adapter that lists the packages of one bill, one row per package, showing a 1-based
 * serial number and the package code. The constructor copies the package references into the
 * adapter's own list, so later changes to the bill's list do not show up here.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PackageInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单内的包裹列表：序号和包裹号
 */
public class PackageInBillAdapter extends RecyclerView.Adapter<PackageInBillAdapter.PackageHolder> {

	private List<PackageInfoDto> packages = new ArrayList<PackageInfoDto>();
	private LayoutInflater inflater;

	public PackageInBillAdapter(BillInCarriagePlanDto billDto, Context context) {
		this.inflater = LayoutInflater.from(context);
		// A null bill or a null package list leaves the list empty, which gives zero rows.
		if (billDto != null && billDto.getPackageInfoDtos() != null) {
			packages.addAll(billDto.getPackageInfoDtos());
		}
	}

	@Override
	public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PackageHolder(inflater.inflate(R.layout.deliveryfleet_item_package_code, parent, false));
	}

	@Override
	public void onBindViewHolder(PackageHolder holder, int position) {
		// Positions start at 0 but the serial starts at 1, so the first row shows "1".
		holder.indexView.setText(String.valueOf(position + 1));
		holder.codeView.setText(packages.get(position).getPackageCode());
	}

	@Override
	public int getItemCount() {
		return packages.size();
	}

	/**
	 * Looks up the two text views once per inflated row, so binding does not call findViewById
	 * again.
	 */
	static class PackageHolder extends RecyclerView.ViewHolder {
		TextView indexView;
		TextView codeView;

		PackageHolder(View itemView) {
			super(itemView);
			indexView = (TextView) itemView.findViewById(R.id.tv_package_index);
			codeView = (TextView) itemView.findViewById(R.id.tv_package_code);
		}
	}
}
