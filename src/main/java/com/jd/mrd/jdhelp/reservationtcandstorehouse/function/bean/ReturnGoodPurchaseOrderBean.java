/*
 * Holds one return purchase order: its return number, warehouse name and number, org number,
 * actual return quantity, status and a list of TcInfo entries. Two instances count as equal when
 * their return numbers match.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodPurchaseOrderBean {
	/**
	 * Starts as an empty string rather than null, so equals can call returnNo.equals on a freshly
	 * built bean.
	 */
	private String returnNo = "";
	private String whName = "";
	private int realReturnQty = 0;
	/**
	 * Defaults to 1, while the other numeric fields start at 0.
	 */
	private int status = 1;
	private int orgNo;
	private int whNo;
	
	private List<TcInfo> tcInfoList = new ArrayList<TcInfo>();

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<TcInfo> getTcInfoList() {
		return tcInfoList;
	}

	public void setTcInfoList(List<TcInfo> tcInfoList) {
		this.tcInfoList = tcInfoList;
	}
	public int getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(int orgNo) {
		this.orgNo = orgNo;
	}

	public int getWhNo() {
		return whNo;
	}

	public void setWhNo(int whNo) {
		this.whNo = whNo;
	}
	public String getReturnNo() {
		return returnNo;
	}

	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}

	public String getWhName() {
		return whName;
	}

	public void setWhName(String whName) {
		this.whName = whName;
	}

	public int getRealReturnQty() {
		return realReturnQty;
	}

	public void setRealReturnQty(int realReturnQty) {
		this.realReturnQty = realReturnQty;
	}
	
	/**
	 * Null gives false. Otherwise o is cast to this type, and equal return numbers give true. Any
	 * other case falls back to Object.equals, which is true only for the same instance.
	 */
	@Override
	public boolean equals(Object o) {
		if(null == o){
			return false;
		}
		if(returnNo.equals(((ReturnGoodPurchaseOrderBean)o).getReturnNo())){
			return true;
		}
		return super.equals(o);
	}
	
	
}
