/*
 * Binds DmsTask items to sortingcenter_task_item rows: the task name, the sorting site, a
 * service-type label, the time range, and the claimed count over the needed count. The adapter
 * keeps the caller's list itself, so changes the activity makes to that list appear after
 * notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.sortingcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.sortingcenter.bean.DmsTask;
import com.jdhelp.sortingCenter.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 任务列表：任务名、分拣中心、类型、时间段、人数
 */
public class TaskListAdapter extends BaseAdapter {

	private final Context context;
	private final List<DmsTask> tasks;

	public TaskListAdapter(Context context, List<DmsTask> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	@Override
	public int getCount() {
		return tasks.size();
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
			// No holder is kept, so each bind looks up every text view by id again.
			convertView = LayoutInflater.from(context).inflate(R.layout.sortingcenter_task_item, parent, false);
		}
		DmsTask task = tasks.get(position);
		((TextView) convertView.findViewById(R.id.tv_task_name)).setText(task.getTaskName());
		((TextView) convertView.findViewById(R.id.tv_task_site)).setText(task.getSiteName());
		String type;
		// Types 1 and 2 have their own labels; every other value gets the combined 装卸/分拣 label.
		if (task.getServiceType() == 1) {
			type = "装卸";
		} else if (task.getServiceType() == 2) {
			type = "分拣";
		} else {
			type = "装卸/分拣";
		}
		((TextView) convertView.findViewById(R.id.tv_task_type)).setText(type);
		// A missing begin or end time leaves that side empty, so a task with neither time shows "
		// - ".
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		String time = (task.getBeginTime() == null ? "" : sdf.format(task.getBeginTime())) + " - "
				+ (task.getEndTime() == null ? "" : sdf.format(task.getEndTime()));
		((TextView) convertView.findViewById(R.id.tv_task_time)).setText(time);
		((TextView) convertView.findViewById(R.id.tv_task_num)).setText(task.getRobNum() + "/" + task.getNeedNum());
		return convertView;
	}
}
