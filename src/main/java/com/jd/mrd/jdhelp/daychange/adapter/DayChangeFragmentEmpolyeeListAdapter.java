/*
 * Binds a list of UserTaskDetailDto into rows that show a name, a code in brackets, a phone number
 * and an employment-status badge. Each row view is inflated once, and its child views are cached
 * in a ViewHolder stored as the view's tag, so recycled rows skip findViewById. The list is kept
 * by reference, so changes made to it by the owner appear on the next redraw.
 */
package com.jd.mrd.jdhelp.daychange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskDetailDto;

import java.util.ArrayList;
import java.util.List;

public class DayChangeFragmentEmpolyeeListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<UserTaskDetailDto> userTasks = new ArrayList<>();
	
	public DayChangeFragmentEmpolyeeListAdapter(Context context,
			List<UserTaskDetailDto> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The list must not be null, since getCount and getView call it directly.
		this.userTasks = list;
	}
	
	@Override
	public int getCount() {
		return userTasks.size();
	}

	@Override
	public Object getItem(int position) {
		return userTasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it does not follow an item when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.daychange_fragment_employee_list_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_person_name);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.tv_person_code);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_person_phone);
			holder.atJobView = (TextView) convertView
					.findViewById(R.id.tv_status_at_job);
			holder.outOfJobView = (TextView) convertView
					.findViewById(R.id.tv_status_out_of_job);
			convertView.setTag(holder);
		}
		
		// The holder is read from the tag in both cases, whether this row was just built or
		// recycled.
		holder = (ViewHolder) convertView.getTag();
		
		UserTaskDetailDto item = userTasks.get(position);
		holder.nameView.setText(item.getUserName());
		holder.codeView.setText("(" + item.getUserCode() + ")");
		holder.phoneView.setText(item.getPhone());
		// Each branch sets both badges, because a recycled row still carries the visibility left
		// by its previous item; any enable value other than 1 or 2 hides both badges.
		if (item.getEnable() == 1) {
			// 1：在职 2：离职
			holder.atJobView.setVisibility(View.VISIBLE);
			holder.outOfJobView.setVisibility(View.GONE);
		} else if (item.getEnable() == 2) {
			holder.atJobView.setVisibility(View.GONE);
			holder.outOfJobView.setVisibility(View.VISIBLE);
		}else{
			holder.atJobView.setVisibility(View.GONE);
			holder.outOfJobView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final class ViewHolder {
		TextView nameView;
		TextView codeView;
		TextView phoneView;
		TextView atJobView;
		TextView outOfJobView;
	}
}
