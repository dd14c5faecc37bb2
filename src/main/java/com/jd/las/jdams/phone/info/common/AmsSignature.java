/*
 * Holds one check-in record, as carried in the list of SignatureResponseInfo. It records who
 * checked in, when, where, and the area, shop and operating-center codes and names the check-in
 * falls under. Every value except the numeric id is a String, so the time and the coordinates
 * arrive as text and any parsing is left to callers. It is a plain serializable bean with no
 * checks, so any field may be null.
 */
package com.jd.las.jdams.phone.info.common;

import java.io.Serializable;

public class AmsSignature implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2419708744898168855L;
	
	/**
	 * Boxed Long, so it stays null until set rather than defaulting to zero.
	 */
	private Long id;
	private String userName;//签到人名称
	private String signatureTime;//签到时间
	private String jdErp;//人员ERP
	private String signatureAddress;//签到地址
	private String areaNo;//地区编号
	private String amsShopNo;//门店编号
	private String areaName;//地区名称	
	private String amsShopName;
	private String operateCenterNo;//运营中心
	private String operateCenterName;//运营中心名称
	/**
	 * The coordinate parts are kept as two separate strings, unlike SignatureRequest, which
	 * carries one currentcoordinate string.
	 */
	private String lat;
	private String lng;
	
    public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
    public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getSignatureTime() {
		return signatureTime;
	}
	public void setSignatureTime(String signatureTime) {
		this.signatureTime = signatureTime;
	}
	public String getJdErp() {
		return jdErp;
	}
	public void setJdErp(String jdErp) {
		this.jdErp = jdErp;
	}
	public String getSignatureAddress() {
		return signatureAddress;
	}
	public void setSignatureAddress(String signatureAddress) {
		this.signatureAddress = signatureAddress;
	}
	public String getAreaNo() {
		return areaNo;
	}
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
	public String getAmsShopNo() {
		return amsShopNo;
	}
	public void setAmsShopNo(String amsShopNo) {
		this.amsShopNo = amsShopNo;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getAmsShopName() {
		return amsShopName;
	}
	public void setAmsShopName(String amsShopName) {
		this.amsShopName = amsShopName;
	}
	public String getOperateCenterNo() {
		return operateCenterNo;
	}
	public void setOperateCenterNo(String operateCenterNo) {
		this.operateCenterNo = operateCenterNo;
	}
	public String getOperateCenterName() {
		return operateCenterName;
	}
	public void setOperateCenterName(String operateCenterName) {
		this.operateCenterName = operateCenterName;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	

	
}
