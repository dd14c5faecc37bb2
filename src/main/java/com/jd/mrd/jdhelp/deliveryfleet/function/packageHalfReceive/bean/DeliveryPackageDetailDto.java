/*
 * Serializable record of one package operation under a transport bill, exchanged with the server
 * as json. It holds the bill and package codes, an operate type and time, a job code, and the
 * reject reason code and name.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryPackageDetailDto implements Serializable {

	private String transbillCode;
	private String packageCode;
	/**
	 * Boxed, so null when unset; its values are server codes not listed here.
	 */
	private Integer operateType;
	private Date operateTime;
	private String jobCode;
	private String rejectReasonCode;
	/**
	 * Display text paired with rejectReasonCode; the two are set separately, and nothing here
	 * keeps them in step.
	 */
	private String rejectReasonName;

	public String getTransbillCode() {
		return transbillCode;
	}

	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getRejectReasonCode() {
		return rejectReasonCode;
	}

	public void setRejectReasonCode(String rejectReasonCode) {
		this.rejectReasonCode = rejectReasonCode;
	}

	public String getRejectReasonName() {
		return rejectReasonName;
	}

	public void setRejectReasonName(String rejectReasonName) {
		this.rejectReasonName = rejectReasonName;
	}
}
