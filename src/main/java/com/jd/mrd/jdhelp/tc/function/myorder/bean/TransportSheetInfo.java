/*
 * Bean for one transport sheet: its id, code, current status with text and update time, and its
 * list of flow records typed from the transportation API. All fields start null and the setters
 * store values as given.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetFlow;

import java.sql.Date;
import java.util.List;

public class TransportSheetInfo{

	private Long sysno;
	private Integer status;
	private String statusDesc;
	/**
	 * This is java.sql.Date, not java.util.Date. Because it is a subclass of java.util.Date, it
	 * can be passed wherever java.util.Date is expected.
	 */
	private Date statusUpdateTime;
	private String sheetCode;
	/**
	 * The list is null until set, so callers must check before iterating, unlike
	 * BusinessTransportSheetInfo's listPage, which starts empty.
	 */
	private List<TransportSheetFlow> flowList ;
	
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getStatusDesc() {
		return statusDesc;
	}
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public Date getStatusUpdateTime() {
		return statusUpdateTime;
	}
	public void setStatusUpdateTime(Date statusUpdateTime) {
		this.statusUpdateTime = statusUpdateTime;
	}
	public Long getSysno() {
		return sysno;
	}
	public void setSysno(Long sysno) {
		this.sysno = sysno;
	}
	public String getSheetCode() {
		return sheetCode;
	}
	public void setSheetCode(String sheetCode) {
		this.sheetCode = sheetCode;
	}
	public List<TransportSheetFlow> getFlowList() {
		return flowList;
	}
	public void setFlowList(List<TransportSheetFlow> flowList) {
		this.flowList = flowList;
	}
}
