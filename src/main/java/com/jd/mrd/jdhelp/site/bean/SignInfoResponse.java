/*
 * Response carrying one patrol record signed in today, adding its own fields to those inherited
 * from MsgResponseInfo. Callers fill it through the setters and read it through the getters, and
 * no method here derives or checks a value.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.Date;

//今日签离的巡场信息
public class SignInfoResponse extends MsgResponseInfo {

	private String dbid;// 唯一标识 键
	private String shopNo;// 巡场单位编码
	private String managerNo;// ERP账号
	private String managerName;// 巡场人
	private String shopName;// 巡场单位名称
	/**
	 * Held apart from signedStartString: setting either one leaves the other unchanged, so whoever
	 * builds the response keeps the two in step.
	 */
	private Date signedStart;// 签到时间
	/**
	 * A primitive, so a month that was never set reads as 0 rather than null.
	 */
	private int month;// 计划月份
	/**
	 * The status code and its display name are set separately, and nothing here keeps them
	 * matched.
	 */
	private String planstatus;// 计划状态
	private String planstatusName;// 计划状态名称
	private String signedStartString;// 签到时间
	/**
	 * Primitive float coordinates default to 0.0, so an unset position cannot be told apart from a
	 * real reading of zero.
	 */
	private float signedStartGpsLongitude;// 签到经度
	private float signedStartGpsLatitude;// 签到纬度

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public Date getSignedStart() {
		return signedStart;
	}

	public void setSignedStart(Date signedStart) {
		this.signedStart = signedStart;
	}

	public String getSignedStartString() {
		return signedStartString;
	}

	public void setSignedStartString(String signedStartString) {
		this.signedStartString = signedStartString;
	}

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

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getPlanstatus() {
		return planstatus;
	}

	public void setPlanstatus(String planstatus) {
		this.planstatus = planstatus;
	}

	public String getPlanstatusName() {
		return planstatusName;
	}

	public void setPlanstatusName(String planstatusName) {
		this.planstatusName = planstatusName;
	}

}
