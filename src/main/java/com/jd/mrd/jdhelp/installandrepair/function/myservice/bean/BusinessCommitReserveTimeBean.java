/*
 * Holds the id and display name of a confirmed appointment time period alongside the BusinessBean
 * base fields, through plain getters and setters with no checks; both start as null.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessCommitReserveTimeBean extends BusinessBean {

	private String confirmTimePeriodId;
	private String confirmTimePeriodName;

	public String getConfirmTimePeriodId() {
		return confirmTimePeriodId;
	}

	public void setConfirmTimePeriodId(String confirmTimePeriodId) {
		this.confirmTimePeriodId = confirmTimePeriodId;
	}

	public String getConfirmTimePeriodName() {
		return confirmTimePeriodName;
	}

	public void setConfirmTimePeriodName(String confirmTimePeriodName) {
		this.confirmTimePeriodName = confirmTimePeriodName;
	}

}
