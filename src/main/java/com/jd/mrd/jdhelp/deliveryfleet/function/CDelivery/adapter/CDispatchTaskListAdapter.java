/*
 * Shows the caller's list of delivery jobs, held by reference, with one row per job: its code and
 * a status label from statusName. Rows reuse convertView.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;

import java.util.List;

/**
 * 宅配卸装车任务列表：任务号和状态（10 装车中，20 已发车，30 已完成）
 */
public class CDispatchTaskListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<DeliveryJobDto> tasks;

	public CDispatchTaskListAdapter(Context context, List<DeliveryJobDto> tasks) {
		this.inflater = LayoutInflater.from(context);
		this.tasks = tasks;
	}

	@Override
	public int getCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_dispatch_task, parent, false);
		}
		// Both cells are set on every call, so a recycled row never keeps the previous job's text.
		DeliveryJobDto job = tasks.get(position);
		((TextView) convertView.findViewById(R.id.tv_dispatch_task_code)).setText(job.deliveryJobCode);
		((TextView) convertView.findViewById(R.id.tv_dispatch_task_status)).setText(statusName(job.workStatus));
		return convertView;
	}

	/**
	 * Only the three codes listed for the class get a label. Any other workStatus, including 0,
	 * returns an empty string, so the status cell shows blank rather than a number.
	 */
	private static String statusName(int workStatus) {
		switch (workStatus) {
			case 10:
				return "装车中";
			case 20:
				return "已发车";
			case 30:
				return "已完成";
			default:
				return "";
		}
	}
}
