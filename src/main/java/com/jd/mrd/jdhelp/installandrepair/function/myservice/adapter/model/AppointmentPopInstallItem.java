/*
 * Appointment row for pop install orders; it binds exactly as the install appointment row and
 * differs only in where the appoint button leads.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.OrderInfoActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class AppointmentPopInstallItem extends AppointmentInstallItem {

	public AppointmentPopInstallItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if (view == viewHolder.appointButton) {
			Intent intent = new Intent();
			intent.setClass(context, OrderInfoActivity.class);
			intent.putExtra("orderInfo", object);
			// Passes the order id as its own extra alongside the full order object, and request
			// code 101 matches the install row.
			intent.putExtra("imOrderId",object.getImOrderId());
	    	intent.setType(String.valueOf(101));
	    	object.setNew(false);
	    	((Activity)context).startActivityForResult(intent,101);

	        adapter.notifyDataSetChanged();
		}else{
			super.onClick(view);
		}
	}
}
