/*
 * Parses axis tick text as a double and truncates it to an int. null gives an empty string, and
 * unparsable text such as "abc" is returned unchanged.
 */
package com.jd.mrd.jdmobileeclp.view;

/**
 * 线图纵轴刻度的格式：按整数显示（如 "35.0" 显示为 "35"）。
 */
public class DataAxisCallback {

	final LineChartView chartView;

	public DataAxisCallback(LineChartView chartView) {
		this.chartView = chartView;
	}

	public String textFormatter(String value) {
		if (value == null) {
			return "";
		}
		try {
			return String.valueOf((int) Double.parseDouble(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
