/*
 * Describes one transport sheet in a supplier-side list: its sheet code, numeric sysno, current
 * status with its text and update time, and a list of TransportSheetFlow steps. Two setters write
 * flowList, so either one may be used to fill it.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 供货商家端展示的单据列表查询返回对象
 * 
 */
public class TransportSheetInfo implements Serializable {

	private static final long serialVersionUID = 4617480021248794436L;

	/**
	 * 流向
	 */
	private ArrayList<TransportSheetFlow> flowList;

	/**
	 * 转运单号
	 */
	private String sheetCode;

	/**
	 * 转运单ID
	 */
	private Long sysno;

	/**
	 * 状态
	 */
	private Integer status;

	/**
	 * 状态描述
	 */
	private String statusDesc;

	/**
	 * 状态更新时间
	 */
	private Date statusUpdateTime;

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

	public ArrayList<TransportSheetFlow> getFlowList() {
		return flowList;
	}

	/**
	 * Keeps the caller's ArrayList itself, so a later add on that list appears in getFlowList.
	 */
	public void setFlowList(ArrayList<TransportSheetFlow> flowList) {
		this.flowList = flowList;
	}

	/**
	 * The setter name does not match getFlowList. Bean introspection sees flowArrayList as a
	 * separate write-only property; setFlowList is the matching setter.
	 */
	public void setFlowArrayList(ArrayList<TransportSheetFlow> flowList) {
		// Writes the same field as setFlowList, so whichever setter runs last decides the list.
		this.flowList = flowList;
	}

	public Long getSysno() {
		return sysno;
	}

	/**
	 * sysno is a Long, separate from the String sheetCode; nothing here links the two.
	 */
	public void setSysno(Long sysno) {
		this.sysno = sysno;
	}

	public String getSheetCode() {
		return sheetCode;
	}

	public void setSheetCode(String sheetCode) {
		this.sheetCode = sheetCode;
	}

}
