/*
 * Service order binding that then sets the order number label afterwards, so the label set here
 * wins.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class CleanOrder extends ServiceOrder {

	@Override
	public void bindView(ItemViewBean itemView, OrderInfo orderInfo){
		super.bindView(itemView, orderInfo);
		itemView.viewHolder.orderNoLabel.setText("净洗单号");
	}
}
