/*
 * Serializable record of one order check: waybill code, start site, destination address, total
 * package count and the check result. The count and the result are boxed Integers, so either can
 * be null as well as a number.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;

public class VerifyOrderDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String transbillCode; // 运单号
	private String startSiteName; // 始发站点
	private String destAddress; // 目的地址
	private Integer totalPackageNum; // 总包裹数
	/**
	 * Both null and 0 mean the check passed, so test for null before unboxing, because calling
	 * intValue on null throws NullPointerException.
	 */
	private Integer verifyResult; // 校验结果，0 或空为通过

	public String getTransbillCode() {
		return transbillCode;
	}

	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}

	public String getStartSiteName() {
		return startSiteName;
	}

	public void setStartSiteName(String startSiteName) {
		this.startSiteName = startSiteName;
	}

	public String getDestAddress() {
		return destAddress;
	}

	public void setDestAddress(String destAddress) {
		this.destAddress = destAddress;
	}

	public Integer getTotalPackageNum() {
		return totalPackageNum;
	}

	public void setTotalPackageNum(Integer totalPackageNum) {
		this.totalPackageNum = totalPackageNum;
	}

	public Integer getVerifyResult() {
		return verifyResult;
	}

	public void setVerifyResult(Integer verifyResult) {
		this.verifyResult = verifyResult;
	}

}
