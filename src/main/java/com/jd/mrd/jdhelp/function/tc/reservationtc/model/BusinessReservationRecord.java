/*
 * BusinessBean subclass whose data field carries one ReservationRecordInfo, null until set.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BusinessReservationRecord extends BusinessBean {
	private ReservationRecordInfo data;

	public ReservationRecordInfo getData() {
		return data;
	}

	public void setData(ReservationRecordInfo data) {
		this.data = data;
	}
}
