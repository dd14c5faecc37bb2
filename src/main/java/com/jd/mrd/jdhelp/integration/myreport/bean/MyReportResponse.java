/*
 * Carries a response body as a single raw JSON string, left for the caller to parse.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

public class MyReportResponse extends MsgResponseInfo {

	private String resultJson;

	public String getResultJson() {
		return resultJson;
	}

	public void setResultJson(String resultJson) {
		this.resultJson = resultJson;
	}

}
