/*
 * One incentive entry with type, date and total, all as strings. RevenueInfoAdapter shows the type
 * and total; RevenueLookAdapter shows the total and date.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

public class IncentiveBean {
	
	private String incentiveType;
	
	private String incentiveDate;
	
	private String incentiveTotal;

	public String getIncentiveType() {
		return incentiveType;
	}

	public void setIncentiveType(String incentiveType) {
		this.incentiveType = incentiveType;
	}

	public String getIncentiveDate() {
		return incentiveDate;
	}

	public void setIncentiveDate(String incentiveDate) {
		this.incentiveDate = incentiveDate;
	}

	/**
	 * A string, which RevenueInfoAdapter parses as an int to decide on the "+" prefix.
	 */
	public String getIncentiveTotal() {
		return incentiveTotal;
	}

	public void setIncentiveTotal(String incentiveTotal) {
		this.incentiveTotal = incentiveTotal;
	}
}
