/*
 * Binds waybills for the bulk-notification page, one row per DeliverierReceiveInfo, showing code,
 * receiver, one phone number and address through a recycled view holder; it adds no click handling
 * of its own.
 */
package com.jd.mrd.jdhelp.express3pl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.bean.DeliverierReceiveInfo;

import java.util.List;

/**
 * 群发通知的运单列表：单号、收件人、电话（无手机号时显示座机）、地址
 */
public class WaybillListAdapter extends BaseAdapter {

	private final Context context;
	private final List<DeliverierReceiveInfo> list;

	public WaybillListAdapter(Context context, List<DeliverierReceiveInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list rather than failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public DeliverierReceiveInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false gives the row the list's layout
			// params while leaving attachment to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.express3pl_item_waybill, parent, false);
			holder = new ViewHolder();
			holder.codeTv = (TextView) convertView.findViewById(R.id.express3pl_tv_waybill_code);
			holder.receiverTv = (TextView) convertView.findViewById(R.id.express3pl_tv_receiver);
			holder.phoneTv = (TextView) convertView.findViewById(R.id.express3pl_tv_phone);
			holder.addressTv = (TextView) convertView.findViewById(R.id.express3pl_tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DeliverierReceiveInfo info = getItem(position);
		holder.codeTv.setText(info.getWaybillCode());
		holder.receiverTv.setText(info.getReceiver());
		// The mobile wins when non-empty; an empty or null mobile falls back to the landline,
		// which if null shows as empty text.
		holder.phoneTv.setText(!TextUtils.isEmpty(info.getRecMobile()) ? info.getRecMobile() : info.getRecTel());
		holder.addressTv.setText(info.getRecAddress());
		return convertView;
	}

	static class ViewHolder {
		TextView codeTv;
		TextView receiverTv;
		TextView phoneTv;
		TextView addressTv;
	}
}
