/*
 * Holds bean counts as ints for the total, this month, the recent seven days and yesterday.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

public class JDBean {

	// 京豆总数
	private int incentiveTotal;

	/**
	 * Unlike the BigDecimal amounts in ImSatisfyPayAmount, these ints default to 0, so an unset
	 * count reads as 0 and not as null.
	 */
	public int getIncentiveTotal() {
		return incentiveTotal;
	}

	public void setIncentiveTotal(int incentiveTotal) {
		this.incentiveTotal = incentiveTotal;
	}
	
	//本月京豆总数
	private int incentiveMonth;

	public int getIncentiveMonth() {
		return incentiveMonth;
	}

	public void setIncentiveMonth(int incentiveMonth) {
		this.incentiveMonth = incentiveMonth;
	}

	/**
	 * 近7日京豆数
	 */
	private int incentiveWeek;

	public int getIncentiveWeek() {
		return incentiveWeek;
	}

	public void setIncentiveWeek(int incentiveWeek) {
		this.incentiveWeek = incentiveWeek;
	}

	/**
	 * 昨日京豆总数
	 */
	private int incentiveYesterday;

	public int getIncentiveYesterday() {
		return incentiveYesterday;
	}

	public void setIncentiveYesterday(int incentiveYesterday) {
		this.incentiveYesterday = incentiveYesterday;
	}
}
