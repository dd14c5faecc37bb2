/*
 * Serializable request carrying the GPS position at sign-in together with the shop code and ERP
 * account it belongs to; plain setters and getters, with no checks.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class SignedStartInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A float keeps about seven significant digits, so a longitude such as 116.397128 is held only
	 * to roughly five decimal places.
	 */
	private float signedStartGpsLongitude;// 签到经度

	private float signedStartGpsLatitude;// 签到纬度

	private String shopNo;// 巡场单位编码

	private String managerNo;// ERP账号

	public float getSignedStartGpsLongitude() {
		return signedStartGpsLongitude;
	}

	public void setSignedStartGpsLongitude(float signedStartGpsLongitude) {
		this.signedStartGpsLongitude = signedStartGpsLongitude;
	}

	public float getSignedStartGpsLatitude() {
		return signedStartGpsLatitude;
	}

	public void setSignedStartGpsLatitude(float signedStartGpsLatitude) {
		this.signedStartGpsLatitude = signedStartGpsLatitude;
	}

	public String getShopNo() {
		return shopNo;
	}

	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}

	public String getManagerNo() {
		return managerNo;
	}

	public void setManagerNo(String managerNo) {
		this.managerNo = managerNo;
	}

}
