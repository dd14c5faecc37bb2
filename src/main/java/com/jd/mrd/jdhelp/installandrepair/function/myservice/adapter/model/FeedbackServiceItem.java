/*
 * Feedback row for service orders: it binds the service fields and the feedback controls, relabels
 * the order number, and sends the feedback button to the clean result feedback screen with request
 * code 104.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.ResultFeedBackforCleanActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class FeedbackServiceItem extends ItemViewBean {
	public FeedbackServiceItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
		 new ServiceItem().bindView(this, orderInfo);
        // The punch button stays hidden because, unlike the install feedback row, nothing shows it
        // again after this call.
        new FeedbackItem().bindFeedbackOrder(this, orderInfo);
        // Set last, so it replaces any label the earlier bindings set.
        viewHolder.orderNoLabel.setText("净洗单号");
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if (view == viewHolder.feedbackButton) {
			Intent intent = new Intent();
			intent.setClass(context, ResultFeedBackforCleanActivity.class);
			intent.setType(String.valueOf(104));
			intent.putExtra("orderInfo", object);
			((Activity)context).startActivityForResult(intent, 104);
		}else{
			super.onClick(view);
		}
	}


	class ServiceItem extends ServiceOrder {

	};

	class FeedbackItem extends FeedbackOrder {
	};

}
