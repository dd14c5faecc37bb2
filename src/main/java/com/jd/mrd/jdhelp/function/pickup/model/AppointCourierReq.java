/*
 * Adds the assigned courier's staff number and name to the ParamRequest fields; both default to
 * empty strings rather than null.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

/**
 * 一对一指派快递员入参
 * 
 */
public class AppointCourierReq extends ParamRequest {

	/** 快递员工号 */
	private String userNo = "";

	/** 快递员名字 */
	private String userName = "";

	public String getUserName() {
		return userName;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
}
