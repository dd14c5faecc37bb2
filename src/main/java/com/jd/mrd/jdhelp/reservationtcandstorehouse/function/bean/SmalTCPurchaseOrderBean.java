/*
 * Extends PurchaseOrderBean with a list of TcInfo entries. The list starts empty, so getTcInfoList
 * returns a list until a setter replaces it.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;
import java.util.List;

public class SmalTCPurchaseOrderBean extends PurchaseOrderBean {
	private List<TcInfo> tcInfoList = new ArrayList<TcInfo>();

	public List<TcInfo> getTcInfoList() {
		return tcInfoList;
	}

	public void setTcInfoList(List<TcInfo> tcInfoList) {
		this.tcInfoList = tcInfoList;
	}
	
}
