/*
 * Holds a courier's totals and identity: waybill and goods counts, a user number and a name. The
 * number fields are primitive ints exposed through Integer accessors, so getters return 0 when
 * unset and setters throw a NullPointerException when given null; userName starts as an empty
 * string.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class CourierDetailDto {
	
	private int  waybillTatal;
	private int  goodsTatal;
	private int  userNo;
	private String  userName="";
	public Integer getWaybillTatal() {
		return waybillTatal;
	}
	public void setWaybillTatal(Integer waybillTatal) {
		this.waybillTatal = waybillTatal;
	}
	public Integer getGoodsTatal() {
		return goodsTatal;
	}
	public void setGoodsTatal(Integer goodsTatal) {
		this.goodsTatal = goodsTatal;
	}
	public Integer getUserNo() {
		return userNo;
	}
	public void setUserNo(Integer userNo) {
		this.userNo = userNo;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
