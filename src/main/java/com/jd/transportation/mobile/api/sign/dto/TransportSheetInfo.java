/*
 * One waybill entry in SignResponse's list: its code, business type, end-delivery value and
 * registered box count, each nullable and stored as given. It is Serializable so it can travel
 * inside the serializable response.
 */
package com.jd.transportation.mobile.api.sign.dto;

import java.io.Serializable;

public class TransportSheetInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String transportSheetCode;//运单号码
	
	private String businessType;//业务类型，取自数据字典表
	
	private String toAddrNo;//末端配送能力
	
	/**
	 * Boxed Integer, so a missing count is null rather than zero.
	 */
	private Integer registerBoxQty;//登记箱子数

	public String getTransportSheetCode() {
		return transportSheetCode;
	}

	public void setTransportSheetCode(String transportSheetCode) {
		this.transportSheetCode = transportSheetCode;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getToAddrNo() {
		return toAddrNo;
	}

	public void setToAddrNo(String toAddrNo) {
		this.toAddrNo = toAddrNo;
	}

	public Integer getRegisterBoxQty() {
		return registerBoxQty;
	}

	public void setRegisterBoxQty(Integer registerBoxQty) {
		this.registerBoxQty = registerBoxQty;
	}
	
}
