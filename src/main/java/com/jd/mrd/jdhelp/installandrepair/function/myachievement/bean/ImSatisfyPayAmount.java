/*
 * Holds install earnings for four spans, as BigDecimal values: yesterday, the recent seven days,
 * the recent month and the total.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import java.math.BigDecimal;

/**
 * BigDecimal keeps exact decimal amounts. Each field is null rather than zero until set, so
 * readers must check for null before doing arithmetic.
 */
public class ImSatisfyPayAmount {

	/**
	 * 昨日收益
	 */
	private BigDecimal installAmountYesterday;

	/**
	 * 近七日收益
	 */
	private BigDecimal installAmountWeek;

	/**
	 * 近月收益
	 */
	private BigDecimal installAmountMonth;

	/**
	 * 总收益
	 */
	private BigDecimal installAmountTotal;

	public BigDecimal getInstallAmountMonth() {
		return installAmountMonth;
	}

	public void setInstallAmountMonth(BigDecimal installAmountMonth) {
		this.installAmountMonth = installAmountMonth;
	}

	public BigDecimal getInstallAmountTotal() {
		return installAmountTotal;
	}

	public void setInstallAmountTotal(BigDecimal installAmountTotal) {
		this.installAmountTotal = installAmountTotal;
	}

	public BigDecimal getInstallAmountWeek() {
		return installAmountWeek;
	}

	public void setInstallAmountWeek(BigDecimal installAmountWeek) {
		this.installAmountWeek = installAmountWeek;
	}

	public BigDecimal getInstallAmountYesterday() {
		return installAmountYesterday;
	}

	public void setInstallAmountYesterday(BigDecimal installAmountYesterday) {
		this.installAmountYesterday = installAmountYesterday;
	}
}
