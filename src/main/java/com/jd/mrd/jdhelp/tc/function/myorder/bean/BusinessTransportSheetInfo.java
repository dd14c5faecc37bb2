/*
 * Response wrapping one page of transport sheets in listPage.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BusinessTransportSheetInfo extends TCBaseResponse{
	/**
	 * The list starts empty, so a fresh response can be iterated without a null check. The setter
	 * replaces it, null included.
	 */
	private List<TransportSheetInfo> listPage = new ArrayList<TransportSheetInfo>();

	public List<TransportSheetInfo> getListPage() {
		return listPage;
	}

	public void setListPage(List<TransportSheetInfo> listPage) {
		this.listPage = listPage;
	}
	
}
