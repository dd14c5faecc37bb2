/*
 * Reuses the site module's MessageTaskAdapter rows but replaces the go button's click. Title
 * number 1 opens the old CreateNewPlanActivity and 2 opens the old ShopVisitActivity. Other titles
 * do nothing.
 */
package com.jd.mrd.jdhelp.function.site.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.site.shopvisit.activity.CreateNewPlanActivity;
import com.jd.mrd.jdhelp.function.site.shopvisit.activity.ShopVisitActivity;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;

import java.util.List;

/**
 * 任务消息列表（旧版）：同站点模块的 MessageTaskAdapter，按钮打开的是旧版的新建计划（标题号 "1"）或巡店（"2"）页面。
 */
public class MessageTaskAdapter extends com.jd.mrd.jdhelp.site.message.adapter.MessageTaskAdapter {

	/**
	 * Kept here so getView can read each row's message and start activities.
	 */
	private final Context context;
	private final List<MessageResponseInfo> messages;

	public MessageTaskAdapter(Context context, List<MessageResponseInfo> messages) {
		super(context, messages);
		this.context = context;
		this.messages = messages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Captured as final for the click listener. A null title number would throw when the
		// button is clicked.
		final String index = messages.get(position).getTitleNo();
		// setOnClickListener replaces any listener the parent row set on this button.
		row.findViewById(R.id.btn_message_task_listview_item_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Titles other than 1 and 2 leave the button doing nothing.
				if (index.equals("1")) {
					context.startActivity(new Intent(context, CreateNewPlanActivity.class));
				} else if (index.equals("2")) {
					context.startActivity(new Intent(context, ShopVisitActivity.class));
				}
			}
		});
		return row;
	}
}
