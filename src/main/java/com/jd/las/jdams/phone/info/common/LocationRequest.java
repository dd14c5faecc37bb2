/*
 * Location report request built on AuthorityRequestInfo that adds the account, the time and type
 * of an action, and a latitude and longitude. Every added field is boxed or a String, so any of
 * them can stay null. actionTime is kept as a string and its format is not checked here.
 */
package com.jd.las.jdams.phone.info.common;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;

public class LocationRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jdAccount; // 京东账号
	private String actionTime; // 操作时间
	private Integer actionType; // 操作类型
	/**
	 * The coordinates are Double objects, not primitives, so an unset position stays null instead
	 * of reading as 0,0.
	 */
	private Double latitude; // 纬度
	private Double longitude; // 经度

	public String getJdAccount() {
		return jdAccount;
	}

	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public Integer getActionType() {
		return actionType;
	}

	public void setActionType(Integer actionType) {
		this.actionType = actionType;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

}
