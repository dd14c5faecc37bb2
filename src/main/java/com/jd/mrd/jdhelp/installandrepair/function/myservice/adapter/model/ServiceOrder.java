/*
 * Fills the service-order part of a list row by setting the order-number label of the
 * ItemViewBean's current holder; nothing else changes.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface.IService;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class ServiceOrder implements IService {

	@Override
	public void bindView(ItemViewBean itemViewBean, OrderInfo orderInfo) {
		itemViewBean.viewHolder.installNoLabel.setText("安维单号");

	}

}
