/*
 * Carries the achievement data: order totals as ints for all, aftermarket, clean and install, plus
 * per-period RecordCount entries, bean counts in a JDBean, and install earnings in an
 * ImSatisfyPayAmount.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import java.util.List;

public class MyAchievementDataBean {

	/**
	 * 订单总数量
	 */
	private int total;

	/**
	 * 售后服务单数量
	 */
	private int totalAftermarket;

	/**
	 * 清理商单数
	 */
	private int totalClean;

	/**
	 * 安装商单数量
	 */
	private int totalInstall;

	/**
	 * 安装商单信息
	 */
	private List<RecordCount> recordCounts;

	/**
	 * 京豆信息
	 */
	private JDBean jdBean;

	/**
	 * 安装商单收益信息
	 */
	private ImSatisfyPayAmount installAmount;

	/**
	 * The int totals default to 0. The list and the two nested objects are null until set.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalAftermarket() {
		return totalAftermarket;
	}

	public void setTotalAftermarket(int totalAftermarket) {
		this.totalAftermarket = totalAftermarket;
	}

	public int getTotalClean() {
		return totalClean;
	}

	public void setTotalClean(int totalClean) {
		this.totalClean = totalClean;
	}

	public int getTotalInstall() {
		return totalInstall;
	}

	public void setTotalInstall(int totalInstall) {
		this.totalInstall = totalInstall;
	}

	/**
	 * A List<RecordCount> of this shape is what MyAchievementServiceAdapter takes, one row per
	 * entry.
	 */
	public List<RecordCount> getRecordCounts() {
		return recordCounts;
	}

	public void setRecordCounts(List<RecordCount> recordCounts) {
		this.recordCounts = recordCounts;
	}

	/**
	 * May be null, since no default object is created.
	 */
	public JDBean getJdBean() {
		return jdBean;
	}

	public void setJdBean(JDBean jdBean) {
		this.jdBean = jdBean;
	}

	/**
	 * Earnings amounts, each of which may itself be null.
	 */
	public ImSatisfyPayAmount getInstallAmount() {
		return installAmount;
	}

	public void setInstallAmount(ImSatisfyPayAmount installAmount) {
		this.installAmount = installAmount;
	}
}
