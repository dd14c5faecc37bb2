/*
 * Response wrapper carrying orderNew as a string, which reads "0" until a value is set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessSpeedNewOrder extends BusinessBean {
	private String orderNew="0";

	public String getOrderNew() {
		return orderNew;
	}

	public void setOrderNew(String orderNew) {
		this.orderNew = orderNew;
	}
	
}
