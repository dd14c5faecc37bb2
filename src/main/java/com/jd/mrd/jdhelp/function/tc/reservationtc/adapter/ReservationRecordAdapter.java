/*
 * Binds a list of reservation records to recycled row views showing booking number, destination,
 * status label and booking time. A ViewHolder kept in each row's tag avoids repeated findViewById
 * calls. The constructor flag picks which record field is the destination, and the shared
 * statusMap turns status codes into labels.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;

import java.util.List;
import java.util.Map;

/**
 * 预约记录适配器：每行显示预约单号、目的地（库房预约为仓名，TC 预约为 TC 名称）、状态和预约时间（日期和时间段）。
 * 单号为空时隐藏单号行，没有预约日期时隐藏时间行。
 */
public class ReservationRecordAdapter extends BaseAdapter {

	/** 预约状态代码对应的显示文字 */
	public static final Map<Integer, String> statusMap = new ReservationStatusMap();

	private final LayoutInflater inflater;
	private final List<ReservationRecordBean> recordList;
	/** 目的地显示 TC 名称（TC 预约）而不是仓名 */
	private final boolean tcDestination;

	public ReservationRecordAdapter(Context context, List<ReservationRecordBean> recordList) {
		this(context, recordList, false);
	}

	public ReservationRecordAdapter(Context context, List<ReservationRecordBean> recordList, boolean tcDestination) {
		this.inflater = LayoutInflater.from(context);
		this.recordList = recordList;
		this.tcDestination = tcDestination;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView shows no rows instead of failing.
		return recordList == null ? 0 : recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; a recycled view brings back its
		// holder through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reservation_record_item, parent, false);
			holder = new ViewHolder();
			holder.bookNoTV = (TextView) convertView.findViewById(R.id.order_no_tv);
			holder.bookNoLayout = (LinearLayout) convertView.findViewById(R.id.order_no_layout);
			holder.destinationTV = (TextView) convertView.findViewById(R.id.destination_tv);
			holder.statusTV = (TextView) convertView.findViewById(R.id.order_state_tv);
			holder.bookTimeTV = (TextView) convertView.findViewById(R.id.reservation_time_tv);
			holder.bookTimeLayout = (LinearLayout) convertView.findViewById(R.id.reservation_time_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReservationRecordBean record = recordList.get(position);
		// Both branches set visibility because a recycled row still carries the previous record's
		// text and visibility.
		if (record.getBookNo() != null && !"".equals(record.getBookNo())) {
			holder.bookNoTV.setText(record.getBookNo());
			holder.bookNoLayout.setVisibility(View.VISIBLE);
		} else {
			holder.bookNoLayout.setVisibility(View.GONE);
		}
		String destination = tcDestination ? record.getTcName() : record.getWhName();
		// A null destination is written as an empty string so a recycled row does not keep an old
		// name.
		holder.destinationTV.setText(destination == null ? "" : destination);
		// Codes missing from statusMap give null, which TextView shows as empty text.
		holder.statusTV.setText(statusMap.get(record.getStatus()));
		if (record.getBookDate() != null && !"".equals(record.getBookDate())) {
			// With date D and period P the row reads "D P"; with a null or empty period it reads
			// just D.
			if (record.getBookTimePeriod() != null && !"".equals(record.getBookTimePeriod())) {
				holder.bookTimeTV.setText(record.getBookDate() + " " + record.getBookTimePeriod());
			} else {
				holder.bookTimeTV.setText(record.getBookDate());
			}
			holder.bookTimeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.bookTimeLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		LinearLayout bookNoLayout;
		TextView bookNoTV;
		TextView destinationTV;
		TextView statusTV;
		TextView bookTimeTV;
		LinearLayout bookTimeLayout;
	}
}
