/*
 * Records arrival at a sorting centre with its time, GPS coordinates, offset distance and
 * beyond-zone flag. Unlike CollectArriveShopBean it has no constructor that stamps the time, so
 * tcArriveTime stays 0 until setTcArriveTime is called.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

/**
 * @Description 到分拣中心
 */
public class CollectArriveTcBean extends CollectBaseBean {

	private long tcArriveTime; // 到分拣中心时间戳

	/**
	 * The distance and coordinates are strings, stored as given with no parsing.
	 */
	private String tcOffsetDistance; // 到分拣中心误差距离
	/**
	 * Stored as an int and 0 until set.
	 */
	private int tcIsBeyondZone; // 是否超过允许偏远阈值
	private String tcGpsLongitude; // GPS到分拣中心时所在经度
	private String tcGpsLatitude; // GPS到分拣中心时所在纬度

	public long getTcArriveTime() {
		return tcArriveTime;
	}

	public void setTcArriveTime(long tcArriveTime) {
		this.tcArriveTime = tcArriveTime;
	}

	public String getTcOffsetDistance() {
		return tcOffsetDistance;
	}

	public void setTcOffsetDistance(String tcOffsetDistance) {
		this.tcOffsetDistance = tcOffsetDistance;
	}

	public int getTcIsBeyondZone() {
		return tcIsBeyondZone;
	}

	public void setTcIsBeyondZone(int tcIsBeyondZone) {
		this.tcIsBeyondZone = tcIsBeyondZone;
	}

	public String getTcGpsLongitude() {
		return tcGpsLongitude;
	}

	public void setTcGpsLongitude(String tcGpsLongitude) {
		this.tcGpsLongitude = tcGpsLongitude;
	}

	public String getTcGpsLatitude() {
		return tcGpsLatitude;
	}

	public void setTcGpsLatitude(String tcGpsLatitude) {
		this.tcGpsLatitude = tcGpsLatitude;
	}

}
