/*
 * Shows a list of receive orders, one row per ReceiveOrderDto, with its waybill code, formatted
 * creation time and a colored status badge. getView reuses rows through a ViewHolder kept in the
 * view tag and maps the numeric receive status (10 to 60) to text, background and text color. Only
 * status-30 rows show a checkbox; checkbox and row taps go to the SelectInter given at
 * construction, which may be null.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BillHistoryAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument; getCount, getItem and getView index into it directly,
	 * so it must not be null.
	 */
	private List<ReceiveOrderDto> orders = new ArrayList<ReceiveOrderDto>();
	private LayoutInflater inflater;
	SelectInter listener;
	private Context context;

	public BillHistoryAdapter(Context context,
			List<ReceiveOrderDto> orders, SelectInter listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.orders = orders;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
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
					.inflate(R.layout.bbusinesshalllib_open_bill_history_list_item, null);
			holder.idText = (TextView) convertView.findViewById(R.id.tv_id);
			holder.createTimeText = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ReceiveOrderDto order = orders.get(position);
		holder.idText.setText(order.getWaybillCode());
		// Hidden first because a recycled row may have shown it for an earlier status-30 order;
		// only the status-30 branch turns it back on.
		holder.checkBox.setVisibility(View.INVISIBLE);
		holder.createTimeText.setText("开单时间: " + dateFormat.format(order.getCreateTime()));

		// Each known status picks its badge drawable and text color: 10 is yellow, 30 is red, and
		// 20, 40, 50 and 60 share the green look.
		if (order.getReceiveStatus() == 10) {
			// 待揽收
            holder.statusText.setText("待揽收");
			holder.statusText.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_yellow_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.color_FF983B));
		} else if (order.getReceiveStatus() == 20) {
			// 揽收中
            holder.statusText.setText("揽收中");
			holder.statusText.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_green_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.bbusinesshalllib_color_88D51F));
		} else if (order.getReceiveStatus() == 30) {
			// 已揽收
            holder.statusText.setText("已揽收");
			holder.statusText.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_red_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.bbusinesshalllib_red_bg_color));

			holder.checkBox.setVisibility(View.VISIBLE);
			// Seeded from the order; nothing in this adapter writes a toggle back into it, so the
			// next bind shows order.isChecked() again.
			holder.checkBox.setChecked(order.isChecked());
			final ViewHolder checkedHolder = holder;
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// By the time onClick runs the CheckBox has already toggled, so
						// isChecked() is the new state, reported together with the waybill code.
						listener.adapterChecked(checkedHolder.checkBox.isChecked(), order.getWaybillCode());
					}
				}
			});
		} else if (order.getReceiveStatus() == 40) {
			// 已退货
            holder.statusText.setText("已退货");
			holder.statusText.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_green_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.bbusinesshalllib_color_88D51F));
		} else if (order.getReceiveStatus() == 50) {
			// 已终止
            holder.statusText.setText("已终止");
			holder.statusText.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_green_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.bbusinesshalllib_color_88D51F));
		} else if (order.getReceiveStatus() == 60) {
			// 待再取
            holder.statusText.setText("待再取");
			holder.statusText.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_green_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.bbusinesshalllib_color_88D51F));
		}

		// Overwrites the label with getReceiveStatusText, which gives the same text the branches
		// set; a status outside 10 to 60 ends with an empty label.
		holder.statusText.setText(getReceiveStatusText(order.getReceiveStatus()));

		// Set on every bind so a recycled row reports the order it now shows, not the one it was
		// created for.
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.adapterClickContent(order);
				}
			}
		});
		return convertView;
	}

	private String getReceiveStatusText(int receiveStatus) {
		if (receiveStatus == 10)
			return "待揽收";
		if (receiveStatus == 20)
			return "揽收中";
		if (receiveStatus == 30)
			return "已揽收";
		if (receiveStatus == 40)
			return "已退货";
		if (receiveStatus == 50)
			return "已终止";
		if (receiveStatus == 60)
			return "待再取";
		return "";
	}

	public final class ViewHolder {
		TextView idText;
		TextView createTimeText;
		TextView statusText;
		CheckBox checkBox;
		RelativeLayout contentLayout;
	}

	/**
	 * Formats to minute precision in the default time zone; the one instance is shared by all
	 * rows.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	/**
	 * Row callbacks: adapterChecked for the status-30 checkbox, adapterClickContent for a tap on
	 * the row content.
	 */
	public interface SelectInter {
		void adapterChecked(boolean isChecked, String code);
		void adapterClickContent(ReceiveOrderDto order);
	}
}
