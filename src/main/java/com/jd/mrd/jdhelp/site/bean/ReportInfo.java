/*
 * Serializable holder pairing a record id string with a report name, both set and read through
 * plain accessors.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class ReportInfo implements Serializable{

	/**
	 * Fixed serialization id that keeps previously stored instances readable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String dbid;
	private String reportName;
	public String getDbid() {
		return dbid;
	}
	public void setDbid(String dbid) {
		this.dbid = dbid;
	}
	public String getReportName() {
		return reportName;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	

}
