/*
 * Response wrapper for one ReportInfo plus a list of CheckShop entries.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.List;

public class ReportResponse extends MsgResponseInfo {

    /**
     * The explicit null matches the default for object fields, so getReportInfo returns null until
     * setReportInfo is called.
     */
    private ReportInfo reportInfo = null;
    
    private List<CheckShop> checkShops;
    
	public ReportInfo getReportInfo() {
		return reportInfo;
	}

	public void setReportInfo(ReportInfo reportInfo) {
		this.reportInfo = reportInfo;
	}

	public List<CheckShop> getCheckShops() {
		return checkShops;
	}

	public void setCheckShops(List<CheckShop> checkShops) {
		this.checkShops = checkShops;
	}
	
	
}
