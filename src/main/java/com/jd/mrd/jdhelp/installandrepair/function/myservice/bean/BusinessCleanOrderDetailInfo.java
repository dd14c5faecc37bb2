/*
 * Response wrapper that carries one CleanOrderDetailInfo on top of the BusinessBean base fields;
 * toString prints only that detail, using its own toString.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.CleanOrderDetailInfo;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessCleanOrderDetailInfo extends BusinessBean {
	private CleanOrderDetailInfo orderDetail;

	
	public CleanOrderDetailInfo getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(CleanOrderDetailInfo orderDetail) {
		this.orderDetail = orderDetail;
	}

	@Override
	public String toString() {
		return "BusinessCleanOrderDetailInfo [orderDetail=" + orderDetail
				+ "]";
	}
	
}
