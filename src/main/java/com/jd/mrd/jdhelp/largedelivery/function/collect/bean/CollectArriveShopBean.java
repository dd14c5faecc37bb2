/*
 * Records arrival at a store: who arrived, when, and the GPS reading with its distance check
 * results. The no-argument constructor stamps the operator name and the current time, so the bean
 * should be created at the moment of arrival. The location fields stay null or 0 until set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * @Description 到门店
 */
public class CollectArriveShopBean extends CollectBaseBean {

	private String operatorName;// 操作人
	/**
	 * Milliseconds since the epoch, taken from System.currentTimeMillis unless replaced through
	 * the setter.
	 */
	private long arriveCompanyTime; // 到门店时间戳

	/**
	 * The threshold, coordinates and offset are kept as strings, and this class does no numeric
	 * checks on them.
	 */
	private String beyondZoneThreshold; // 到门店允许偏远距离
	private String gpsLongitude; // GPS到门店时经度
	private int isBeyondZone; // 是否超过允许偏远阈值
	private String gpsLatitude; // 到门店时GPS纬度
	private String offsetDistance; // 误差

	public CollectArriveShopBean() {
		super();
		// The operator name is read once here, so later changes to the operator do not reach an
		// existing bean.
		operatorName = CommonBase.getOperatorName();
		arriveCompanyTime = System.currentTimeMillis();
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public long getArriveCompanyTime() {
		return arriveCompanyTime;
	}

	public void setArriveCompanyTime(long arriveCompanyTime) {
		this.arriveCompanyTime = arriveCompanyTime;
	}

	public String getBeyondZoneThreshold() {
		return beyondZoneThreshold;
	}

	public void setBeyondZoneThreshold(String beyondZoneThreshold) {
		this.beyondZoneThreshold = beyondZoneThreshold;
	}

	public String getGpsLongitude() {
		return gpsLongitude;
	}

	public void setGpsLongitude(String gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}

	public int getIsBeyondZone() {
		return isBeyondZone;
	}

	public void setIsBeyondZone(int isBeyondZone) {
		this.isBeyondZone = isBeyondZone;
	}

	public String getGpsLatitude() {
		return gpsLatitude;
	}

	public void setGpsLatitude(String gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}

	public String getOffsetDistance() {
		return offsetDistance;
	}

	public void setOffsetDistance(String offsetDistance) {
		this.offsetDistance = offsetDistance;
	}

}
