/*
 * Holds the headline figures for the report title: yesterday's order count, yesterday's total
 * order count and delivery count, and today's order and delivery counts, each as a string with a
 * plain getter and setter.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

public class MyReportTitleDto extends MsgResponseInfo {
	/**
	 * Counts arrive as strings, so callers must parse them before comparing or adding.
	 */
	String yesterdaySoNum, yesterdayTotalSoNum, yesterdayDeliverNum,
			todaySoNum, todayDeliverNum;

	public String getTodayDeliverNum() {
		return todayDeliverNum;
	}

	public String getTodaySoNum() {
		return todaySoNum;
	}

	public String getYesterdayDeliverNum() {
		return yesterdayDeliverNum;
	}

	public String getYesterdaySoNum() {
		return yesterdaySoNum;
	}

	public String getYesterdayTotalSoNum() {
		return yesterdayTotalSoNum;
	}

	public void setTodayDeliverNum(String todayDeliverNum) {
		this.todayDeliverNum = todayDeliverNum;
	}

	public void setTodaySoNum(String todaySoNum) {
		this.todaySoNum = todaySoNum;
	}

	public void setYesterdayDeliverNum(String yesterdayDeliverNum) {
		this.yesterdayDeliverNum = yesterdayDeliverNum;
	}

	public void setYesterdaySoNum(String yesterdaySoNum) {
		this.yesterdaySoNum = yesterdaySoNum;
	}

	public void setYesterdayTotalSoNum(String yesterdayTotalSoNum) {
		this.yesterdayTotalSoNum = yesterdayTotalSoNum;
	}

}
