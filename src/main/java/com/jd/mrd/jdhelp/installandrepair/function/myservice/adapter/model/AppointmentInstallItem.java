/*
 * Appointment row for install orders: binding layers the install fields and appointment controls
 * onto the holder and then adds a status line, and clicking the appoint button opens the customer
 * appointment screen for a result.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerActivity;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class AppointmentInstallItem extends ItemViewBean {

	public AppointmentInstallItem(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
        new InstallItem().bindView(this, orderInfo);
        new Appointment().bindAppointmentOrder(this, orderInfo);
        // Runs after bindAppointmentOrder, which hides statusLayout; doing this first would leave
        // the status line hidden. The text is the print status followed by the modify date in
        // parentheses.
        viewHolder.statusTimeText.setText(InstallAndRepairConstants.getPrintStatusText(orderInfo.getOrderOrderStatus())+"("+orderInfo.getOrderModifyDate()+")");
        viewHolder.statusLayout.setVisibility(View.VISIBLE);
	}


	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if(view == viewHolder.appointButton){
    		Intent intent = new Intent();
	    	intent.setClass(context, AppintmentCustomerActivity.class);
	    	intent.putExtra("orderInfo", object);
	    	// The intent type and request code are both 101, and context must be an Activity for
	    	// the cast that starts it.
	    	intent.setType(String.valueOf(101));
	    	object.setNew(false);
	    	((Activity)context).startActivityForResult(intent,101);
	        adapter.notifyDataSetChanged();
		}else{
			super.onClick(view);
		}
	}


	class  InstallItem extends InstallOrder {
	};
	class   Appointment extends AppointmentOrder {
	};
}
