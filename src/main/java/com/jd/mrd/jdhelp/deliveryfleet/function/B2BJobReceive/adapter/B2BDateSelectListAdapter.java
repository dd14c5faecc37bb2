/*
 * Feeds a list of TimeSelectBean entries to an AdapterView and shows each entry's dateStr in a
 * single text row. List positions double as item IDs, and rows are recycled through a ViewHolder
 * stored in the view tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.TimeSelectBean;

import java.util.ArrayList;
import java.util.List;

public class B2BDateSelectListAdapter extends BaseAdapter {

	private Context context;
	private List<TimeSelectBean> dateList = new ArrayList<TimeSelectBean>();
	private LayoutInflater inflater;

	public B2BDateSelectListAdapter(Context context,
			List<TimeSelectBean> dateList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference and replaces the empty list created at the field
		// declaration, so later changes to it appear after notifyDataSetChanged.
		this.dateList = dateList;
	}

	@Override
	public int getCount() {
		return dateList.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return dateList.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated and its TextView looked up only once; a recycled row takes its
		// holder back from the tag and skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fleet_b2b_date_select_list_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.dateText.setText(dateList.get(position).dateStr);

		return convertView;
	}

	public final class ViewHolder {
		TextView dateText;
	}
}
