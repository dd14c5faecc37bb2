/*
 * ListView adapter that shows each BasicRegionDto in the given list by its region name, reusing
 * row views through a ViewHolder stored in the view tag.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.BasicRegionDto;

import java.util.ArrayList;
import java.util.List;

public class NationalAdapter extends BaseAdapter {
	/**
	 * Overwritten by the constructor argument, so count and lookups use the caller's list as is;
	 * with a null list getCount throws NullPointerException.
	 */
	private List<BasicRegionDto> regions = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public NationalAdapter(Context context, List<BasicRegionDto> regions) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.regions = regions;
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and looks up the name view only for a new row; recycled rows take the holder
		// from the tag, so the lookup runs once per view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater
					.inflate(R.layout.bbusinesshalllib_national_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BasicRegionDto city = regions.get(position);

		holder.nameText.setText(city.getRegionName());

		return convertView;
	}

	public final class ViewHolder {
        TextView nameText;
	}
}
