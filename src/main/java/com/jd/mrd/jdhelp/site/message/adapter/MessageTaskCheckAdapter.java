/*
 * Shows each entry's view name and total count as a list row, reusing row views through a
 * ViewHolder kept in the view tag; the list is held by reference, so the owning fragment's changes
 * appear after notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.site.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;

import java.util.List;

public class MessageTaskCheckAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MessageResponseInfo> messages;

	public MessageTaskCheckAdapter(Context mActivity, List<MessageResponseInfo> messages) {
		this.context = mActivity;
		this.messages = messages;
		inflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int arg0) {
		return messages.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows take theirs from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_site_message_task_check_listview_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_message_task_check_viewname);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_message_task_check_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameView.setText(messages.get(position).getViewName());
		// Concatenating with an empty string turns the count into text before it reaches setText.
		holder.countView.setText(messages.get(position).getAllCount() + "");

		return convertView;
	}

	public final class ViewHolder {
		TextView nameView;
		TextView countView;
	}
}
