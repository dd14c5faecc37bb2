/*
 * Adds to ReservationBusinessBean one EntrustReturnData payload in data, which is null until
 * setData assigns it.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class ReturnSupTrustBean extends ReservationBusinessBean {
	private EntrustReturnData data;

	public EntrustReturnData getData() {
		return data;
	}

	public void setData(EntrustReturnData data) {
		this.data = data;
	}

}
