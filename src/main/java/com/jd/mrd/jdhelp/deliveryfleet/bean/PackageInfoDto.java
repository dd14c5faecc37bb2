/*
 * Describes one package in an operation: its code, operation type and time, a reject reason held
 * as both a code and a name, and a select flag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class PackageInfoDto implements Serializable {

	/**
	 * A primitive boolean, false by default. Its getter follows the is-prefix bean naming.
	 */
	private boolean select;
	/**
	 * A boxed Integer, so unlike select it can be null when no value is sent.
	 */
	private Integer operateType;
	private Date operateTime;
	/**
	 * The reject reason is kept twice, as a name and as a code. The class does not keep the two in
	 * step, so callers must set both.
	 */
	private String rejectReasonName;
	private String rejectReasonCode;
	private String packageCode;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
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

	public String getRejectReasonName() {
		return rejectReasonName;
	}

	public void setRejectReasonName(String rejectReasonName) {
		this.rejectReasonName = rejectReasonName;
	}

	public String getRejectReasonCode() {
		return rejectReasonCode;
	}

	public void setRejectReasonCode(String rejectReasonCode) {
		this.rejectReasonCode = rejectReasonCode;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}
}
