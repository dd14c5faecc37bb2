/*
 * Feedback row for clean service orders: binding is inherited from the service feedback row, and
 * the feedback button opens the result feedback screen.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.ResultFeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class FeedbackCleanServiceItem extends FeedbackServiceItem {
	public FeedbackCleanServiceItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		// This branch catches the click before the parent sees it, so the parent's own feedback
		// target never opens from this row; code 104 matches the parent's.
		if (view == viewHolder.feedbackButton) {
			Intent intent = new Intent();
			intent.setClass(context, ResultFeedBackActivity.class);
			intent.setType(String.valueOf(104));
			intent.putExtra("orderInfo", object);
			((Activity)context).startActivityForResult(intent, 104);
		}else{
			super.onClick(view);
		}
	}
}
