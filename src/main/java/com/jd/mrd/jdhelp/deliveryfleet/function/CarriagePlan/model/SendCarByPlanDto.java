/*
 * Carries the parameters of a send-car request for one carriage plan: plan code, operator, time,
 * coordinates and carrier type, all exposed through plain getters and setters.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 发车参数
 */
public class SendCarByPlanDto implements Serializable {
	/**  运力计划编号       */
	private String carriagePlanCode;
	/**  操作员代码       */
	private String operateUserCode;
	/**  操作员名称       */
	private String operateUserName;
	/**  操作时间   */
	private Date sendCarTime;
	/**  纬度   */
	private Double sendCarLat;
	/**  经度   */
	private Double sendCarLng;
	/** 0 等于 支线 1= 干线 **/
	private int carrierType;

	public String getCarriagePlanCode() {
		return carriagePlanCode;
	}

	public void setCarriagePlanCode(String carriagePlanCode) {
		this.carriagePlanCode = carriagePlanCode;
	}

	public String getOperateUserCode() {
		return operateUserCode;
	}

	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}

	public String getOperateUserName() {
		return operateUserName;
	}

	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}

	public Date getSendCarTime() {
		return sendCarTime;
	}

	public void setSendCarTime(Date sendCarTime) {
		this.sendCarTime = sendCarTime;
	}

	/**
	 * Latitude and longitude are boxed Doubles, so they stay null when unset; the detail
	 * presenter's sendCar sets neither.
	 */
	public Double getSendCarLat() {
		return sendCarLat;
	}

	public void setSendCarLat(Double sendCarLat) {
		this.sendCarLat = sendCarLat;
	}

	public Double getSendCarLng() {
		return sendCarLng;
	}

	public void setSendCarLng(Double sendCarLng) {
		this.sendCarLng = sendCarLng;
	}

	/**
	 * As a primitive int it is 0 whenever a caller leaves it unset, and 0 is the branch-line value
	 * in the field comment.
	 */
	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}
}
