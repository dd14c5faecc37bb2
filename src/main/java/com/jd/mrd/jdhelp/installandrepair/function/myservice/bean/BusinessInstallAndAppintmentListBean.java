/*
 * Response wrapper for a list of OrderInfo rows. The list starts empty rather than null, but the
 * setter stores whatever it gets, null included, and the getter returns the stored list itself.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

import java.util.ArrayList;

public class BusinessInstallAndAppintmentListBean extends BusinessBean {
	private ArrayList<OrderInfo> serviceOrders = new ArrayList<OrderInfo>();

	public ArrayList<OrderInfo> getServiceOrders() {
		return serviceOrders;
	}

	public void setServiceOrders(ArrayList<OrderInfo> serviceOrders) {
		this.serviceOrders = serviceOrders;
	}

	@Override
	public String toString() {
		return "InstallAndAppintmentListBean [serviceOrders=" + serviceOrders
				+ "]";
	}

}
