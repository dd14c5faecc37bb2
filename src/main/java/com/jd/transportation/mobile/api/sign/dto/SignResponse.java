/*
 * Reply to a signature-info lookup. It carries the CommonResponse code and message plus the
 * booking number, the destination as province, city, district and town ids with a display name and
 * a description, a status string, a box count, and the TransportSheetInfo waybills under the
 * booking. Every field starts null. Setters store values as given, so the list is shared by
 * reference.
 */
package com.jd.transportation.mobile.api.sign.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.util.List;

public class SignResponse extends CommonResponse{

	private static final long serialVersionUID = 1L;
	
	private String proxyBookCode;//预约运单号
	
	private Integer toAddrProvince;//目的地
	
	private Integer toAddrCity;//目的地
	
	private Integer toAddrDistrict;//目的地
	
	private Integer toAddrTown;//目的地
	
	/**
	 * The shortening described above is not done here; the getter returns the stored name
	 * unchanged.
	 */
	private String toCityName;//目的地名称  恩施市 ，。。。。会在业务中显示成：恩施
	
	private String toAddrDesc;//目的地描述

	private String status;//单据状态 带签收回单
	
	/**
	 * Nothing here ties this count to the sum of the sheets' registerBoxQty values.
	 */
	private Integer totalBoxQty;//登记箱子数
	
	/**
	 * Null until set, not empty, so code that reads it must handle null.
	 */
	private List<TransportSheetInfo> transportSheetInfoList;//运单信息列表

	
	
	public SignResponse(){	
	}
	
	/**
	 * Forwards code and message to CommonResponse and sets none of the booking fields, so a reply
	 * built this way carries only a status.
	 */
	public SignResponse(Integer code,String message){
		super(code, message);
	}

	public String getProxyBookCode() {
		return proxyBookCode;
	}

	public void setProxyBookCode(String proxyBookCode) {
		this.proxyBookCode = proxyBookCode;
	}

	public Integer getToAddrProvince() {
		return toAddrProvince;
	}

	public void setToAddrProvince(Integer toAddrProvince) {
		this.toAddrProvince = toAddrProvince;
	}

	public Integer getToAddrCity() {
		return toAddrCity;
	}

	public void setToAddrCity(Integer toAddrCity) {
		this.toAddrCity = toAddrCity;
	}

	public Integer getToAddrDistrict() {
		return toAddrDistrict;
	}

	public void setToAddrDistrict(Integer toAddrDistrict) {
		this.toAddrDistrict = toAddrDistrict;
	}

	public Integer getToAddrTown() {
		return toAddrTown;
	}

	public void setToAddrTown(Integer toAddrTown) {
		this.toAddrTown = toAddrTown;
	}

	public String getToAddrDesc() {
		return toAddrDesc;
	}

	public void setToAddrDesc(String toAddrDesc) {
		this.toAddrDesc = toAddrDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getTotalBoxQty() {
		return totalBoxQty;
	}

	public void setTotalBoxQty(Integer totalBoxQty) {
		this.totalBoxQty = totalBoxQty;
	}

	public List<TransportSheetInfo> getTransportSheetInfoList() {
		return transportSheetInfoList;
	}

	public void setTransportSheetInfoList(List<TransportSheetInfo> transportSheetInfoList) {
		this.transportSheetInfoList = transportSheetInfoList;
	}

	public String getToCityName() {
		return toCityName;
	}

	public void setToCityName(String toCityName) {
		this.toCityName = toCityName;
	}

	
}
