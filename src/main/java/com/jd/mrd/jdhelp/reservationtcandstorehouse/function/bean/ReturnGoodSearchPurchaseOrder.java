/*
 * Adds to ReservationBusinessBean a single ReturnGoodPurchaseOrderBean in data, which stays null
 * until setData is called.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class ReturnGoodSearchPurchaseOrder extends ReservationBusinessBean {
	private ReturnGoodPurchaseOrderBean data;

	public ReturnGoodPurchaseOrderBean getData() {
		return data;
	}

	public void setData(ReturnGoodPurchaseOrderBean data) {
		this.data = data;
	}
	
}
