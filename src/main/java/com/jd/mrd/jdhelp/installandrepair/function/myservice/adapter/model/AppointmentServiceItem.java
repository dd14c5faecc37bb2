/*
 * Appointment row for service orders: the service binding fills the order fields, then the
 * appointment binding adds controls, and the appoint button opens the customer appointment screen
 * with request code 103.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class AppointmentServiceItem extends ItemViewBean {

	public AppointmentServiceItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
		new ServiceItem().bindView(this, orderInfo);
        // Unlike the install row, nothing shows statusLayout again afterwards, so
        // bindAppointmentOrder leaves it hidden for service rows.
        new Appointment().bindAppointmentOrder(this, orderInfo);
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if (view == viewHolder.appointButton) {
			Intent intent = new Intent();
			intent.setClass(context, AppintmentCustomerActivity.class);
			intent.putExtra("orderInfo", object);
			intent.setType(String.valueOf(103));
			object.setNew(false);
			((Activity)context).startActivityForResult(intent, 103);

			adapter.notifyDataSetChanged();
		}else{
			super.onClick(view);
		}
	}


	/**
	 * Non-static inner subclasses give each binder a reference to this row without adding any
	 * behaviour.
	 */
	class ServiceItem extends ServiceOrder {

	}
    class Appointment extends AppointmentOrder{

    }
}
