/*
 * Input to SignService, both for submitting a signed receipt and for looking up waybill and
 * signature details. It carries the CommonRequest caller fields plus a booking number, a waybill
 * number, a picture reference and a sign date.
 */
package com.jd.transportation.mobile.api.sign.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;

import java.util.Date;

public class SignRequest extends CommonRequest {

	private static final long serialVersionUID = 1L;
	private String proxyBookCode;//预约运单号
	
	private String transportSheetCode;//运单号
	
	/**
	 * A single String, so any list of images travels as one value.
	 */
	private String pictureUrl;//凭证列表
	
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object, so changing it
	 * after setting also changes the request.
	 */
	private Date signDate;

	public String getProxyBookCode() {
		return proxyBookCode;
	}

	public void setProxyBookCode(String proxyBookCode) {
		this.proxyBookCode = proxyBookCode;
	}

	public String getTransportSheetCode() {
		return transportSheetCode;
	}

	public void setTransportSheetCode(String transportSheetCode) {
		this.transportSheetCode = transportSheetCode;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public Date getSignDate() {
		return signDate;
	}

	public void setSignDate(Date signDate) {
		this.signDate = signDate;
	}

	/**
	 * Static accessor for this class's serialVersionUID constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
