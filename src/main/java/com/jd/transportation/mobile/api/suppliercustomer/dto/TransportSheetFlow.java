/*
 * Records one step in a transport sheet's flow: a status code with its text and update time, a log
 * text, an area number and the transport sheet's numeric ID. TransportSheetInfo keeps a list of
 * these as its flowList. A static main shows list elements being changed through the loop
 * variable, and a static getter exposes the serial identifier.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransportSheetFlow implements Serializable {

	private static final long serialVersionUID = 5366658136936707833L;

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

	/**
	 * 日志描述
	 */
	private String flowText;

	/**
	 * 事业部单所在区域
	 */
	private Long addrNo;

	/**
	 * 转运单ID
	 */
	private Long transportSheetSysno;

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

	public String getFlowText() {
		return flowText;
	}

	public void setFlowText(String flowText) {
		this.flowText = flowText;
	}

	public Long getAddrNo() {
		return addrNo;
	}

	public void setAddrNo(Long addrNo) {
		this.addrNo = addrNo;
	}

	public Long getTransportSheetSysno() {
		return transportSheetSysno;
	}

	public void setTransportSheetSysno(Long transportSheetSysno) {
		this.transportSheetSysno = transportSheetSysno;
	}
	
	/**
	 * Both objects are added to the list by reference, so setting flowText through the loop
	 * variable changes the list's own elements; the print therefore shows aaaa for the element at
	 * index 1.
	 */
	public static void main(String[] args) {
		TransportSheetFlow aaa = new TransportSheetFlow();
		TransportSheetFlow bbb = new TransportSheetFlow();
		List<TransportSheetFlow> collector = new ArrayList<TransportSheetFlow>();
		collector.add(aaa);
		collector.add(bbb);
		
		for(TransportSheetFlow o : collector) {
			o.setFlowText("aaaa");
		}
		
		System.out.println(collector.get(1).getFlowText());
	}

	/**
	 * Returns the same constant that serialization checks.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
