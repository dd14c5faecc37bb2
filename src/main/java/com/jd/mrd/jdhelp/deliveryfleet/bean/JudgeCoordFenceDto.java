/*
 * Carries a transport code and a latitude/longitude point for a fence check, plus an operate type,
 * a must-judge flag and an in-fence result.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class JudgeCoordFenceDto implements Serializable {

	private String transportCode;
	/**
	 * lat and lng are primitive doubles, so a point that was never set reads as 0.0, 0.0, not
	 * null.
	 */
	private double lat;
	private double lng;
	private int operateType;
	/**
	 * mustJudge and inFence are int flags, not booleans. Each defaults to 0 when unset.
	 */
	private int mustJudge;
	private int inFence;

	public String getTransportCode() {
		return transportCode;
	}

	public void setTransportCode(String transportCode) {
		this.transportCode = transportCode;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public int getOperateType() {
		return operateType;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	public int getMustJudge() {
		return mustJudge;
	}

	public void setMustJudge(int mustJudge) {
		this.mustJudge = mustJudge;
	}

	public int getInFence() {
		return inFence;
	}

	public void setInFence(int inFence) {
		this.inFence = inFence;
	}
}
