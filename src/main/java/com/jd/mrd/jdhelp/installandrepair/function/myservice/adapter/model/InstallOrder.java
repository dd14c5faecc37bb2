/*
 * Fills the install-order parts of a list row held by an ItemViewBean. It sets the order-number
 * label, shows the free-install badge only when getFreeinstall() returns 1, hides the feedback
 * button and shows the appointment button.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.view.View;

import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface.Iinstall;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class InstallOrder implements Iinstall {

	@Override
	public void bindView(ItemViewBean itemViewBean, OrderInfo orderInfo) {

		itemViewBean.viewHolder.installNoLabel.setText("安装单号");
		// 设置免安装标志
		if (orderInfo.getFreeinstall() == 1) {
			itemViewBean.viewHolder.freeImage.setVisibility(View.VISIBLE);
		} else {
			itemViewBean.viewHolder.freeImage.setVisibility(View.GONE);
		}
		itemViewBean.viewHolder.feedbackBtn.setVisibility(View.GONE);
		itemViewBean.viewHolder.appointmentCustomerBtn.setVisibility(View.VISIBLE);
	}

}
