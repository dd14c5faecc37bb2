/*
 * BusinessBean subclass whose data field carries one GetOrderListBean, null until set.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BusinessGetOrderList extends BusinessBean {
	private GetOrderListBean data;

	public GetOrderListBean getData() {
		return data;
	}

	public void setData(GetOrderListBean data) {
		this.data = data;
	}

}
