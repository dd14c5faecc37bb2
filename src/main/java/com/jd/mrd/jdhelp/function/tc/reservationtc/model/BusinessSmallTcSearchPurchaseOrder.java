/*
 * BusinessBean subclass whose data field carries one SmalTCPurchaseOrderBean, null until set.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BusinessSmallTcSearchPurchaseOrder extends BusinessBean {

	private SmalTCPurchaseOrderBean data;

	public SmalTCPurchaseOrderBean getData() {
		return data;
	}

	public void setData(SmalTCPurchaseOrderBean data) {
		this.data = data;
	}

}
