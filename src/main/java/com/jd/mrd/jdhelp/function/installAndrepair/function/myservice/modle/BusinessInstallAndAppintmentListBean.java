/*
 * Reply wrapper carrying a list of OrderInfo service orders on top of BusinessBean; the list is
 * stored and returned as the same reference, and toString labels it InstallAndAppintmentListBean.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

import java.util.ArrayList;

/**
 * 服务订单列表
 **/

public class BusinessInstallAndAppintmentListBean extends BusinessBean{
	private ArrayList<OrderInfo> serviceOrders;

	public ArrayList<OrderInfo> getServiceOrders() {
		return serviceOrders;
	}

	public void setServiceOrders(ArrayList<OrderInfo> serviceOrders) {
		this.serviceOrders = serviceOrders;
	}

	@Override
	public String toString() {
		return "InstallAndAppintmentListBean [serviceOrders=" + serviceOrders + "]";
	}
}
