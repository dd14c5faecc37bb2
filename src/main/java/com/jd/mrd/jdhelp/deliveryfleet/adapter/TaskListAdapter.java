/*
 * Binds CarriageJobDto entries to rows showing the plate, the start and end sites, the send time
 * and the arrival status. The list reference is kept as passed rather than copied. Changes the
 * caller makes to that list appear after notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriageJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;

import java.util.List;

/**
 * 调车任务列表：车牌、始发/目的站点、发车时间和任务状态（10 待到车，其余已完成）
 */
public class TaskListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CarriageJobDto> jobs;

	public TaskListAdapter(Context context, List<CarriageJobDto> jobs) {
		this.inflater = LayoutInflater.from(context);
		this.jobs = jobs;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view never asks for an item or a row view.
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int position) {
		// No null or range check here. It is only reached for positions below getCount.
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and stored as the row's tag. Recycled rows
		// take them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_task_list, parent, false);
			holder = new ViewHolder();
			holder.carLicenseView = (TextView) convertView.findViewById(R.id.tv_task_car_license);
			holder.siteView = (TextView) convertView.findViewById(R.id.tv_task_site);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_task_send_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_task_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarriageJobDto job = jobs.get(position);
		holder.carLicenseView.setText(job.getCarLicense());
		holder.siteView.setText(job.getStartSiteName() + " → " + job.getEndSiteName());
		// The time is shown to the minute, for example 2 PM on a given day prints with "14" in the
		// hour field.
		holder.timeView.setText(DateUtils.formatDate(job.getSendCarTime(), "yyyy-MM-dd HH:mm"));
		Integer status = job.getJobStatus();
		// Only a status of exactly 10 shows 待到车. A null status or any other value, for example 20,
		// shows 已到车.
		holder.statusView.setText(status != null && status.intValue() == 10 ? "待到车" : "已到车");
		return convertView;
	}

	static class ViewHolder {
		TextView carLicenseView;
		TextView siteView;
		TextView timeView;
		TextView statusView;
	}
}
