/*
 * Holds one selectable report category; only its name is used, as the row text and as the value
 * written into the target field.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.model;

/**
 * 上报的一个选项（一级或二级分类），name 为显示的名称。
 */
public class ReportItem {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
