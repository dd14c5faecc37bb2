/*
 * Lists receive jobs as rows showing the job code, pickup start time, destination address,
 * receiver name and phone, and waybill count. Each ReceiveJobDto is read at bind time, rows are
 * recycled through a ViewHolder kept in the view tag, and list positions double as item IDs.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;

import java.util.List;

public class ReceiveJobListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ReceiveJobDto> jobs;

	public ReceiveJobListAdapter() {
	}

	public ReceiveJobListAdapter(Context context, List<ReceiveJobDto> jobs) {
		this.inflater = LayoutInflater.from(context);
		this.jobs = jobs;
	}

	@Override
	public int getCount() {
		// A null list, as the no-argument constructor leaves it, counts as empty, so the list
		// shows no rows.
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return jobs.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only new rows are inflated and searched for their five views; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.fleet_b2b_job_list_item, null);
			holder.codeText = (TextView) convertView
					.findViewById(R.id.tv_receive_job_code);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.tv_addr);
			holder.receiverText = (TextView) convertView
					.findViewById(R.id.tv_name_and_num);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_amount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ReceiveJobDto item = jobs.get(position);
		holder.codeText.setText(item.getReceiveJobCode());
		// The begin time is concatenated as it is returned, with no date formatting applied here.
		holder.timeText.setText("预约提货时间:" + item.getReceiveBeginTime());
		holder.addressText.setText(item.getEndAddress());
		// The name and phone are joined by a single space in one text view.
		holder.receiverText.setText(item.getReceiverName() + " "
				+ item.getReceiverPhone());
		// The package amount is shown after a waybill-count label.
		holder.amountText.setText("运单数:" + item.getPackageAmount());

		return convertView;
	}

	public final class ViewHolder {
		TextView codeText;
		TextView timeText;
		TextView addressText;
		TextView receiverText;
		TextView amountText;
	}
}
