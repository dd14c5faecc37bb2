/*
 * BusinessBean subclass whose data field carries one PurchaseOrderBean, null until a value is set.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BusinessSearchPurchaseOrder extends BusinessBean {

	private PurchaseOrderBean data;

	public PurchaseOrderBean getData() {
		return data;
	}

	public void setData(PurchaseOrderBean data) {
		this.data = data;
	}

}
