/*
 * Shared feedback-row binding: it swaps the appoint button for the feedback button, shows the call
 * buttons, sets the punch button's state from the order, and routes feedback and punch clicks to
 * the row itself. The punch button is left hidden for subclasses to show.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.view.View;

import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface.IFeedback;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class FeedbackOrder implements IFeedback{
	public  void bindFeedbackOrder(ItemViewBean itemView, OrderInfo orderInfo){
		itemView.viewHolder.punchButton.setVisibility(View.GONE);
		// A null number and an empty number both hide the schedule call view, so it is never
		// offered without a number.
		if(orderInfo.getSchedueCustomerMobile() == null || "".equals(orderInfo.getSchedueCustomerMobile())){
        	itemView.viewHolder.scheduleCallView.setVisibility(View.GONE);
        }else{
        	itemView.viewHolder.scheduleCallView.setVisibility(View.VISIBLE);
        }
        itemView.viewHolder.feedbackButton.setVisibility(View.VISIBLE);
        itemView.viewHolder.appointButton.setVisibility(View.GONE);
        itemView.viewHolder.feedbackButton.setOnClickListener(itemView);
        itemView.viewHolder.feedbackButton.setTag(orderInfo);

        itemView.viewHolder.callCustomerButton.setVisibility(View.VISIBLE);
        // Only 1 counts as punched; any other value leaves the button enabled for another attempt.
        if(orderInfo.getIsPunch() == 1){
        	itemView.viewHolder.punchButton.setEnabled(false);
        	itemView.viewHolder.punchButton.setText("打卡成功");
        }else{
        	itemView.viewHolder.punchButton.setEnabled(true);
        	itemView.viewHolder.punchButton.setText("上门打卡");
        }
        itemView.viewHolder.punchButton.setOnClickListener(itemView);
        // the click handler casts the tag to OrderInfo
       itemView.viewHolder.punchButton.setTag(orderInfo);

        // A new listener for each bind captures this order, so the button dials the number of the
        // order currently bound.
        itemView.viewHolder.callCustomerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonUtil.callPhone(itemView.context, orderInfo.getCustomerMobile());
			}
		});
        itemView.viewHolder.scheduleCallView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonUtil.callPhone(itemView.context, orderInfo.getSchedueCustomerMobile());
			}
		});
	}

}
