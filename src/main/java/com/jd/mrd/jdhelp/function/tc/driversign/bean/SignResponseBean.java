/*
 * Sign response that adds a proxy book code and a list of transport sheet entries to the fields of
 * SignResponse. The list starts out empty rather than null, and the setter stores the caller's
 * list itself, not a copy.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.bean;

import java.util.ArrayList;

public class SignResponseBean extends SignResponse{
	private static final long serialVersionUID = 1L;

	private String proxyBookCode;
	private ArrayList<TransportSheetInfoBean> transportSheetInfoList = new ArrayList<TransportSheetInfoBean>();

	public String getProxyBookCode() {
		return proxyBookCode;
	}
	public ArrayList<TransportSheetInfoBean> getTransportSheetInfoList() {
		return transportSheetInfoList;
	}
	
	public void setProxyBookCode(String proxyBookCode) {
		this.proxyBookCode = proxyBookCode;
	}
	public void setTransportSheetInfoList(
			ArrayList<TransportSheetInfoBean> transportSheetInfoList) {
		this.transportSheetInfoList = transportSheetInfoList;
	}
}
