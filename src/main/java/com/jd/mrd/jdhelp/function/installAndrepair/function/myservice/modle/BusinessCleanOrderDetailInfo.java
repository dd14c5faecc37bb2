/*
 * Reply wrapper that adds one CleanOrderDetailInfo, the detail of a cleaning order, to the
 * BusinessBean fields; its toString prints only that nested detail.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

/**
 * 保洁订单详情数据
 **/

public class BusinessCleanOrderDetailInfo extends  BusinessBean {
	private CleanOrderDetailInfo orderDetail;

	public CleanOrderDetailInfo getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(CleanOrderDetailInfo orderDetail) {
		this.orderDetail = orderDetail;
	}

	@Override
	public String toString() {
		return "BusinessCleanOrderDetailInfo [orderDetail=" + orderDetail + "]";
	}

}
