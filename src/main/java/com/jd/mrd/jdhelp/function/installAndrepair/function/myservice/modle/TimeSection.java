/*
 * Holds one period entry as four String values with getters, setters and a toString; receiptCount
 * stays text and is never parsed as a number.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

/**
 * 可预约时段
 */
public class TimeSection {
	private String appointmentPeriod;
	private String appointmentPeriodId;
	/**
	 * The field name begins with a capital letter, so the setter assigns it without this; its
	 * getter and setter names still follow the usual bean pattern.
	 */
	private String IsAppointmentByWebsite;
	private String receiptCount;

	public String getAppointmentPeriod() {
		return appointmentPeriod;
	}

	public String getAppointmentPeriodId() {
		return appointmentPeriodId;
	}

	public String getIsAppointmentByWebsite() {
		return IsAppointmentByWebsite;
	}

	public String getReceiptCount() {
		return receiptCount;
	}

	public void setAppointmentPeriod(String appointmentPeriod) {
		this.appointmentPeriod = appointmentPeriod;
	}

	public void setAppointmentPeriodId(String appointmentPeriodId) {
		this.appointmentPeriodId = appointmentPeriodId;
	}

	public void setIsAppointmentByWebsite(String isAppointmentByWebsite) {
		IsAppointmentByWebsite = isAppointmentByWebsite;
	}

	public void setReceiptCount(String receiptCount) {
		this.receiptCount = receiptCount;
	}

	@Override
	public String toString() {
		// Prints appointmentPeriodId before appointmentPeriod, the reverse of their declaration
		// order.
		return "TimeSection [appointmentPeriodId=" + appointmentPeriodId
				+ ", appointmentPeriod=" + appointmentPeriod
				+ ", IsAppointmentByWebsite=" + IsAppointmentByWebsite
				+ ", receiptCount=" + receiptCount + "]";
	}

}
