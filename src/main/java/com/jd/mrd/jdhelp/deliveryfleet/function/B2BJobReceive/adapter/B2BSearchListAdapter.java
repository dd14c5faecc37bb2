/*
 * Lists ReceiveTransbillDto search results with one text row per bill showing its transbill code.
 * Positions serve as item IDs, and rows are recycled through a ViewHolder kept in the view tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.deliveryfleet.R;

import java.util.List;

public class B2BSearchListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ReceiveTransbillDto> transbills;

	public B2BSearchListAdapter() {
	}

	/**
	 * The list is held by reference, so the caller can change it and then call
	 * notifyDataSetChanged to refresh the rows.
	 */
	public B2BSearchListAdapter(Context context, List<ReceiveTransbillDto> transbills) {
		this.inflater = LayoutInflater.from(context);
		this.transbills = transbills;
	}

	@Override
	public int getCount() {
		return transbills.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return transbills.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflation and view lookup happen only for new rows; a recycled row takes its holder from
		// the tag and is rebound with the current item's code.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fleet_b2b_search_list_item, null);
			holder.codeText = (TextView) convertView
					.findViewById(R.id.tv_transbill_code);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ReceiveTransbillDto item = transbills.get(position);
		holder.codeText.setText(item.getTransbillCode());

		return convertView;
	}

	public final class ViewHolder {
		TextView codeText;
	}
}
