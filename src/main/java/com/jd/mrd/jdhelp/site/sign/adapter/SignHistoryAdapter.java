/*
 * Binds AmsSignature check-in records to rows of item_sign_history, showing the shop name, the
 * check-in time and the address. A ViewHolder kept in each row's tag avoids repeating the lookups
 * by id when ListView recycles a row.
 */
package com.jd.mrd.jdhelp.site.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.las.jdams.phone.info.common.AmsSignature;

import java.util.List;

/**
 * 打卡记录：门店名称、打卡时间和地址
 */
public class SignHistoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AmsSignature> items;

	public SignHistoryAdapter(Context context, List<AmsSignature> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return items == null ? 0 : items.size();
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
		ViewHolder holder;
		// Only a newly inflated row gets a new holder; a recycled row already carries one in its
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sign_history, parent, false);
			holder = new ViewHolder();
			holder.firstView = (TextView) convertView.findViewById(R.id.tv_item_first);
			holder.secondView = (TextView) convertView.findViewById(R.id.tv_item_second);
			holder.thirdView = (TextView) convertView.findViewById(R.id.tv_item_third);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AmsSignature item = items.get(position);
		// Every field is set on each bind, with null shown as empty text, because a recycled row
		// still shows the previous record.
		holder.firstView.setText(item.getAmsShopName() == null ? "" : item.getAmsShopName());
		holder.secondView.setText(item.getSignatureTime() == null ? "" : item.getSignatureTime());
		holder.thirdView.setText(item.getSignatureAddress() == null ? "" : item.getSignatureAddress());
		return convertView;
	}

	static class ViewHolder {
		TextView firstView;
		TextView secondView;
		TextView thirdView;
	}
}
