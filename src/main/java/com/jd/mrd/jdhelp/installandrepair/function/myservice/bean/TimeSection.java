/*
 * Describes one appointment time period: an id, a display text, a website-booking flag and a
 * receipt count, all kept as strings exactly as given. toString lists all four fields.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

public class TimeSection {

	// 时间段Id
	private String appointmentPeriodId;
	// 时间段描述
	private String appointmentPeriod;
	// 是否允许客户在网站预约
	private String IsAppointmentByWebsite;
	/**
	 * Kept as a string like the other fields, so any numeric use must parse it first.
	 */
	private String receiptCount;

	public String getAppointmentPeriodId() {
		return appointmentPeriodId;
	}

	public void setAppointmentPeriodId(String appointmentPeriodId) {
		this.appointmentPeriodId = appointmentPeriodId;
	}

	public String getAppointmentPeriod() {
		return appointmentPeriod;
	}

	public void setAppointmentPeriod(String appointmentPeriod) {
		this.appointmentPeriod = appointmentPeriod;
	}

	public String getIsAppointmentByWebsite() {
		return IsAppointmentByWebsite;
	}

	/**
	 * Assigns without "this.", which works because the field name IsAppointmentByWebsite starts
	 * with a capital letter and differs from the parameter name.
	 */
	public void setIsAppointmentByWebsite(String isAppointmentByWebsite) {
		IsAppointmentByWebsite = isAppointmentByWebsite;
	}

	public String getReceiptCount() {
		return receiptCount;
	}

	public void setReceiptCount(String receiptCount) {
		this.receiptCount = receiptCount;
	}

	@Override
	public String toString() {
		return "TimeSection [appointmentPeriodId=" + appointmentPeriodId
				+ ", appointmentPeriod=" + appointmentPeriod
				+ ", IsAppointmentByWebsite=" + IsAppointmentByWebsite
				+ ", receiptCount=" + receiptCount + "]";
	}

}
