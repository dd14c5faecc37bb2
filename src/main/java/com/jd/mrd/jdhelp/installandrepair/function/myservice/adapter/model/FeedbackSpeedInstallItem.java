/*
 * Feedback row for speed install orders; binding and punching come from the install feedback row,
 * and only the feedback target changes.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity.FeedbackNewActivity;

public class FeedbackSpeedInstallItem extends FeedbackInstallItem {
	public FeedbackSpeedInstallItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if (view == viewHolder.feedbackButton) {
			Intent intent = new Intent();
			intent.setClass(context, FeedbackNewActivity.class);
			// Sends the order id as its own extra besides the full order, and request code 102
			// matches the install feedback row.
			intent.putExtra("imOrderId",object.getImOrderId());
			intent.setType(String.valueOf(102));
			intent.putExtra("orderInfo", object);
			((Activity)context).startActivityForResult(intent, 102);
		}else{
			super.onClick(view);
		}
	}
}
