/*
 * Binds each message to a list row showing title, build time and content, reusing row views
 * through a ViewHolder stored in the view tag. The list is the caller's own instance, so the
 * caller changes it and then calls notifyDataSetChanged. One selected position hides that row's
 * icon; the notice fragment sets it on click and then redraws.
 */
package com.jd.mrd.jdhelp.site.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;

import java.util.ArrayList;

public class MessageNoticeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<MessageResponseInfo> messages;
	/**
	 * Starts at 999, which matches no row with a lower index, so every row shows its icon until a
	 * row is picked.
	 */
	private int selectedPosition = 999;

	public MessageNoticeAdapter(Context mActivity,
			ArrayList<MessageResponseInfo> messages) {
		this.context = mActivity;
		this.messages = messages;
		inflater = LayoutInflater.from(mActivity);
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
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
		// A null convertView means no recycled row is available; the new row's views are looked up
		// once and kept in the tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_site_message_notice_listview_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_site_message_list_titel);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_site_message_list_date);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_site_message_list_message);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_site_message_list_titel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row may still carry the icon state
		// of the row it last showed.
		if (position == selectedPosition) {// 选中位置
			holder.iconView.setVisibility(View.INVISIBLE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
		}
		holder.titleView.setText(messages.get(position).getMessageTitle());
		holder.dateView.setText(messages.get(position).getBuildTime());
		holder.contentView.setText(messages.get(position).getMessageContent());
		
		return convertView;
	}

	public final class ViewHolder {
		TextView titleView;
		TextView dateView;
		TextView contentView;
		ImageView iconView;
	}
}
