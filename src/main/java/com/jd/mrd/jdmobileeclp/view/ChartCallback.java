/*
 * Truncates point values toward zero with intValue, so 35.01 shows as 35; a null value gives an
 * empty string.
 */
package com.jd.mrd.jdmobileeclp.view;

/**
 * 线图上各点标签的格式：按整数显示（点的值为 yMin 时加过 0.01，取整后仍是原数）。
 */
public class ChartCallback {

	final LineChartView chartView;

	public ChartCallback(LineChartView chartView) {
		this.chartView = chartView;
	}

	public String doubleFormatter(Double value) {
		if (value == null) {
			return "";
		}
		return String.valueOf(value.intValue());
	}
}
