/*
 * Renders UserTaskListDto rows with the task code, the status, the area group, the start and end
 * times, and four person counts. A per-row button opens DayChangeTaskDetailActivity for that task.
 * Row views follow the ViewHolder pattern: they are inflated once and their children cached in the
 * tag. A task status of 1 shows green "有效" along with the button area; any other value shows red
 * "失效" and hides that area. The adapter keeps the caller's list by reference and the context it
 * was built with, and it uses that context to start the detail screen.
 */
package com.jd.mrd.jdhelp.daychange.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.activity.DayChangeTaskDetailActivity;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskListDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DayChangeTaskListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<UserTaskListDto> taskList = new ArrayList<>();

	public DayChangeTaskListAdapter(Context context, List<UserTaskListDto> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The list must not be null, because getCount calls size() on it directly.
		this.taskList = list;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		return taskList.get(position);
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

			convertView = inflater.inflate(
					R.layout.daychange_activity_task_list_item, null);
			// 任务号
			holder.taskNoView = (TextView) convertView
					.findViewById(R.id.tv_task_no);

			// 任务状态
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_task_status);
			// 所属组织
			holder.areaGroupView = (TextView) convertView
					.findViewById(R.id.tv_area_group);
			// 创建时间
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			// 截止时间
			holder.deadlineView = (TextView) convertView
					.findViewById(R.id.tv_deadline);
			// 计划人数
			holder.planNumView = (TextView) convertView
					.findViewById(R.id.tv_plan_person_num);
			// 实际人数
			holder.actualNumView = (TextView) convertView
					.findViewById(R.id.tv_actual_person_num);
			// 未打卡人数
			holder.notCheckinView = (TextView) convertView
					.findViewById(R.id.tv_not_checkin_person);
			// 打卡人数
			holder.checkinView = (TextView) convertView
					.findViewById(R.id.tv_checkin_person);
			// 查看任务详情
			holder.codeButton = (Button) convertView.findViewById(R.id.btn_code);
			// 仅有效任务显示
			holder.codeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rv_code_show);

			convertView.setTag(holder);
		}
		// This reads the holder for a fresh row and for a recycled one alike.
		holder = (ViewHolder) convertView.getTag();

		final UserTaskListDto task = taskList.get(position);
		holder.taskNoView.setText(task.getTaskCode());

		// Text, colour and visibility are all set in both branches, so a recycled row never keeps
		// the previous task's status look.
		if (task.getTaskStatus() == 1) {
			holder.statusView.setText("有效");
			holder.statusView.setTextColor(Color.parseColor("#6DD425"));
			holder.codeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.statusView.setText("失效");
			holder.statusView.setTextColor(Color.parseColor("#F0250F"));
			holder.codeLayout.setVisibility(View.GONE);
		}

		holder.areaGroupView.setText(task.getAreaGroupName());
		// The pattern keeps only minutes, so a time of 08:30:59 is shown as "08:30".
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		// Null times skip formatting, and the view is cleared.
		if (task.getStartTime() != null) {
			holder.createTimeView.setText(simpleDateFormat.format(task.getStartTime()));
		} else {
			holder.createTimeView.setText("");
		}
		if (task.getEndTime() != null) {
			holder.deadlineView.setText(simpleDateFormat.format(task.getEndTime()));
		} else {
			holder.deadlineView.setText("");
		}
		
		// Joining with "" hands setText a String; a bare int would be read as a string resource
		// id. Total count goes to the actual-people field, comp count to checked-in and no count
		// to not-checked-in.
		holder.planNumView.setText("" + task.getNum());
		holder.actualNumView.setText("" + task.getTotalCount());
		holder.checkinView.setText("" + task.getCompCount());
		holder.notCheckinView.setText("" + task.getNoCount());
		
		// A new listener is set on every bind and replaces the old one, so a recycled button
		// always opens the task now shown in its row.
		holder.codeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, DayChangeTaskDetailActivity.class);
				// The task goes into the intent as a whole object under "taskInfo", which the
				// putExtra overload only accepts for a Serializable or Parcelable type.
				intent.putExtra("taskInfo", task);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	public static final class ViewHolder {
		// 任务号
		TextView taskNoView;
		// 任务状态
		TextView statusView;
		// 所属组织
		TextView areaGroupView;
		// 创建时间
		TextView createTimeView;
		// 截止时间
		TextView deadlineView;
		// 计划人数
		TextView planNumView;
		// 实际人数
		TextView actualNumView;
		// 未打卡人数
		TextView notCheckinView;
		// 打卡人数
		TextView checkinView;
		// 查看任务详情
		Button codeButton;
		// 仅有效任务显示
		RelativeLayout codeLayout;

	}
}
