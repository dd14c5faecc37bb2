/*
 * Groups four strings for a request: requestCode, sendTime, orderId and mainSku. Each is stored as
 * given with no parsing or validation, and any field never set stays null.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

public class ViewRecommGoodsRequestBean {
	private String requestCode;
	private String sendTime;
	private String orderId;
	private String mainSku;
	public String getRequestCode() {
		return requestCode;
	}
	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getMainSku() {
		return mainSku;
	}
	public void setMainSku(String mainSku) {
		this.mainSku = mainSku;
	}


}
