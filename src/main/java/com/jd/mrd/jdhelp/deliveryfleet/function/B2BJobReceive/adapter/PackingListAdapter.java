/*
 * Shows the packing materials recorded for a delivery, one row per DeliveryPackingInfoDto with its
 * name, unit and count. Rows are recycled through a ViewHolder kept in the view tag, and positions
 * act as item IDs.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.DeliveryPackingInfoDto;
import com.jd.mrd.deliveryfleet.R;

import java.util.List;

public class PackingListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	List<DeliveryPackingInfoDto> packingList;
	private int selectedPosition = 0;

	public PackingListAdapter(Context context,
			List<DeliveryPackingInfoDto> packingList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.packingList = packingList;
	}

	@Override
	public int getCount() {
		return packingList.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return packingList.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fleet_packing_item,
					null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_packing_name);
			// The amount view is found by the et_packing_amount ID and cast to TextView, a type
			// that also covers an EditText.
			holder.amountText = (TextView) convertView
					.findViewById(R.id.et_packing_amount);
			holder.unitText = (TextView) convertView
					.findViewById(R.id.tv_packing_unit);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DeliveryPackingInfoDto item = packingList.get(position);
		// The long form needs both a name and a specification; if either is empty, only the bare
		// name is shown. For example, type name Box, name Carton and specification 40x30 give
		// "Box", a line break, then "Carton(40x30)". A null type name leaves the first line empty.
		if (!TextUtils.isEmpty(item.getPackingName())
				&& !TextUtils.isEmpty(item.getPackingSpecification())) {
			holder.nameText.setText((item.getPackingTypeName() == null ? ""
					: item.getPackingTypeName())
					+ "\n" 
					+ (item.getPackingName() == null ? "" : item
							.getPackingName())
					+ "(" 
					+ (item.getPackingSpecification() == null ? "" : item
							.getPackingSpecification()) + ")");
		} else {
			holder.nameText.setText(item.getPackingName());
		}
		holder.unitText.setText(item.getPackingUnit());
		// The count is converted to text with String.valueOf; a bare int passed to setText would
		// be looked up as a string resource ID instead.
		holder.amountText.setText(String.valueOf(item.getPackingNumber()));

		return convertView;
	}

	public final class ViewHolder {
		TextView nameText;
		TextView unitText;
		TextView amountText;
	}
}
