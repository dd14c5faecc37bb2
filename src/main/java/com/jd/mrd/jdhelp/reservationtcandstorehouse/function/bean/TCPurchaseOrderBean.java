/*
 * Extends PurchaseOrderBean with a list of BigTcInfo entries that starts empty. It differs from
 * SmalTCPurchaseOrderBean only in the element type of that list.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;
import java.util.List;

public class TCPurchaseOrderBean extends PurchaseOrderBean {
	private List<BigTcInfo> tcInfoList = new ArrayList<BigTcInfo>();

	public List<BigTcInfo> getTcInfoList() {
		return tcInfoList;
	}

	public void setTcInfoList(List<BigTcInfo> tcInfoList) {
		this.tcInfoList = tcInfoList;
	}
	
}
