/*
 * Appointment row for clean service orders: it binds like the service appointment row, then
 * relabels the order number, and sends the appoint button to a clean-specific appointment screen.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerForCleanActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class AppointmentCleanServiceItem extends AppointmentServiceItem {

	public AppointmentCleanServiceItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
		// Set after super.bind so this label replaces whatever the service binding wrote.
		viewHolder.orderNoLabel.setText("净洗单号");
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if (view == viewHolder.appointButton) {
			Intent intent = new Intent();
			intent.setClass(context, AppintmentCustomerForCleanActivity.class);
			intent.putExtra("orderInfo", object);
			// The intent type and request code are both 103, the same code the parent service row
			// uses.
			intent.setType(String.valueOf(103));
			object.setNew(false);
			((Activity)context).startActivityForResult(intent, 103);

			adapter.notifyDataSetChanged();
		}else{
			super.onClick(view);
		}
	}
}
