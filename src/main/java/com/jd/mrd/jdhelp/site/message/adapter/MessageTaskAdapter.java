/*
 * Binds task messages to rows with a title and a go button, reusing row views through a ViewHolder
 * kept in the view tag. Pressing the button reads that row's title number and starts a screen with
 * the adapter's context: "1" opens the new-plan screen, "2" the shop-visit screen, and any other
 * value does nothing. The list is held by reference, so the owning fragment's changes show after
 * notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.site.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.jdhelp.site.shopvisit.activity.CreateNewPlanActivity;
import com.jd.mrd.jdhelp.site.shopvisit.activity.ShopVisitActivity;

import java.util.List;

public class MessageTaskAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MessageResponseInfo> messages;

	public MessageTaskAdapter(Context mActivity, List<MessageResponseInfo> messages) {
		this.context = mActivity;
		inflater = LayoutInflater.from(mActivity);
		this.messages = messages;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_site_message_task_listview_item, null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_message_task_listview_item_content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_site_message_task_list_date);
			holder.goButton = (Button) convertView
					.findViewById(R.id.btn_message_task_listview_item_go);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.contentView.setText(messages.get(position).getTitleName());
		// A new listener is set on every bind, so a recycled button opens the screen for the row
		// it now shows, captured through the final position.
		holder.goButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Read from the shared list at click time, so it reflects the list as it is when
				// pressed rather than when the row was bound.
				String index = messages.get(position).getTitleNo();
				if (index.equals("1")) {
					intent.setClass(context, CreateNewPlanActivity.class);
					context.startActivity(intent);
				} else if (index.equals("2")) {
					intent.setClass(context, ShopVisitActivity.class);
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	public final class ViewHolder {
		TextView contentView;
		TextView dateView;
		Button goButton;
	}
}
