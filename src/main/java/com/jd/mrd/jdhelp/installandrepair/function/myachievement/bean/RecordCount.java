/*
 * Order counts for one period: the total, install, aftermarket and clean counts as ints that
 * default to 0, tagged by a type string.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

public class RecordCount {

	/**
	 * 订单数目
	 */
	private int totalAmount;

	/**
	 * 订单数目类型
	 */
	private String type;

	/**
	 * 安装商单数量
	 */
	private int installAmount;

	/**
	 * 售后服务商单数量
	 */
	private int aftermarketAmount;

	/**
	 * 售后清理商单数量
	 */
	private int cleanAmount;

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * MyAchievementServiceAdapter matches this against "year", "month" and "weekly" to pick the
	 * row title; any other value shows "--".
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getInstallAmount() {
		return installAmount;
	}

	public void setInstallAmount(int installAmount) {
		this.installAmount = installAmount;
	}

	public int getAftermarketAmount() {
		return aftermarketAmount;
	}

	public void setAftermarketAmount(int aftermarketAmount) {
		this.aftermarketAmount = aftermarketAmount;
	}

	/**
	 * This count is not among those MyAchievementServiceAdapter writes to a row.
	 */
	public int getCleanAmount() {
		return cleanAmount;
	}

	public void setCleanAmount(int cleanAmount) {
		this.cleanAmount = cleanAmount;
	}
}
