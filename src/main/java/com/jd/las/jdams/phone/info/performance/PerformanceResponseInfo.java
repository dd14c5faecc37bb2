/*
 * Serializable performance row for one store within one operating center, with counts and averages
 * for today, yesterday, this week and last week. Store and center numbers are boxed Longs and can
 * be null. The counts and averages are primitives that read 0 when unset.
 */
package com.jd.las.jdams.phone.info.performance;

import java.io.Serializable;

public class PerformanceResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Per the field note, the distribute fields describe the operating center and the store fields
	 * describe the shop. Each pair is a Long id plus a string name.
	 */
	private Long distributeNo; // 运营中心编号
	private String distributeName; // 运营中心名称
	private Long storeNo; // 门店编号
	private String storeName; // 门店名称
	/**
	 * The four int counts pair by period with the four double averages: todayNum with todayAvg,
	 * yestodayNum with yestodayAvg, weekNum with weekAvg, and lastWeekNum with lastWeekAvg.
	 * Nothing here works out an average from a count.
	 */
	private int todayNum;
	/**
	 * The field and its accessors use the spelling yestoday, so any code referring to them must
	 * use that spelling too.
	 */
	private int yestodayNum;
	private int weekNum;
	private int lastWeekNum;
	private double todayAvg;
	private double yestodayAvg;
	private double weekAvg;
	private double lastWeekAvg;

	public Long getDistributeNo() {
		return distributeNo;
	}

	public void setDistributeNo(Long distributeNo) {
		this.distributeNo = distributeNo;
	}

	public String getDistributeName() {
		return distributeName;
	}

	public void setDistributeName(String distributeName) {
		this.distributeName = distributeName;
	}

	public Long getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(Long storeNo) {
		this.storeNo = storeNo;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public int getTodayNum() {
		return todayNum;
	}

	public void setTodayNum(int todayNum) {
		this.todayNum = todayNum;
	}

	public int getYestodayNum() {
		return yestodayNum;
	}

	public void setYestodayNum(int yestodayNum) {
		this.yestodayNum = yestodayNum;
	}

	public int getWeekNum() {
		return weekNum;
	}

	public void setWeekNum(int weekNum) {
		this.weekNum = weekNum;
	}

	public int getLastWeekNum() {
		return lastWeekNum;
	}

	public void setLastWeekNum(int lastWeekNum) {
		this.lastWeekNum = lastWeekNum;
	}

	public double getTodayAvg() {
		return todayAvg;
	}

	public void setTodayAvg(double todayAvg) {
		this.todayAvg = todayAvg;
	}

	public double getYestodayAvg() {
		return yestodayAvg;
	}

	public void setYestodayAvg(double yestodayAvg) {
		this.yestodayAvg = yestodayAvg;
	}

	public double getWeekAvg() {
		return weekAvg;
	}

	public void setWeekAvg(double weekAvg) {
		this.weekAvg = weekAvg;
	}

	public double getLastWeekAvg() {
		return lastWeekAvg;
	}

	public void setLastWeekAvg(double lastWeekAvg) {
		this.lastWeekAvg = lastWeekAvg;
	}

}
