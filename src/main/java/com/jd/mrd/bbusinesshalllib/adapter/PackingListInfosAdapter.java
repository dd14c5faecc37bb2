/*
 * Read-only ListView adapter listing packing entries: each row shows a PackingInfoDto's
 * packingName, packingTypeName, specification and charging standard, reusing row views through a
 * ViewHolder held in the view tag.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;

import java.util.List;

public class PackingListInfosAdapter extends BaseAdapter {
	/**
	 * Used as given by the constructor; getCount, getItem and getView index into it directly, so
	 * it must not be null.
	 */
	List<PackingInfoDto> items;
	private LayoutInflater inflater;
	private Context context;

	public PackingListInfosAdapter(Context context,
			List<PackingInfoDto> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater
					.inflate(R.layout.bbusinesshalllib_packing_info_item_layout, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_packing_type);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_packing_name);
			holder.specificationText = (TextView) convertView.findViewById(R.id.tv_packing_specification);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_packing_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PackingInfoDto dto = items.get(position);
		// typeText shows packingName and nameText shows packingTypeName; an empty or null value in
		// either, or in the specification, is shown as --.
		holder.typeText.setText(TextUtils.isEmpty(dto.packingName) ? "--" : dto.packingName);
		holder.nameText.setText(TextUtils.isEmpty(dto.packingTypeName) ? "--" : dto.packingTypeName);
		holder.specificationText.setText(TextUtils.isEmpty(dto.packingSpecification) ? "--" : dto.packingSpecification);
		// Shown as stored with no -- fallback, so an empty standard leaves the price cell blank.
		holder.priceText.setText(dto.chargingStandard);
		return convertView;
	}

	public final class ViewHolder {
		TextView typeText;
		TextView nameText;
		TextView specificationText;
		TextView priceText;
	}
}
