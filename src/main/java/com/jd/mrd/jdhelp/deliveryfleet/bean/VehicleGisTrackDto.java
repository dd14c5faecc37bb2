/*
 * One point of a vehicle GPS track. It holds coordinates, vehicle and device identifiers, speed
 * and course, a time, place and address text, distances, a status, a duration, a move time and a
 * properties string. Some values exist in two forms, such as speed as an int and speed2 as a
 * string, and time as a Date next to gpsTime as a string. The class keeps each form independently.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class VehicleGisTrackDto implements Serializable {

	/**
	 * lng is declared before lat here, unlike in JudgeCoordFenceDto. Both are primitive doubles
	 * that read 0.0 when absent.
	 */
	private double lng;
	private double lat;
	private String vehicleNumber;
	private String gpsNo;
	/**
	 * speed and course are ints that default to 0 when absent. This class does not set their
	 * units.
	 */
	private int speed;
	private String gpsId;
	private int course;
	private Date time;
	private String place;
	/**
	 * distance and sumDistance are strings, so summing or comparing them needs parsing first.
	 */
	private String distance;
	private String sumDistance;
	private String status;
	private String speed2;
	private String address;
	private String gpsTime;
	private String duration;
	private String moveTime;
	/**
	 * A single string, not a map. Any structure inside it is left to the caller.
	 */
	private String properties;

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getGpsNo() {
		return gpsNo;
	}

	public void setGpsNo(String gpsNo) {
		this.gpsNo = gpsNo;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getGpsId() {
		return gpsId;
	}

	public void setGpsId(String gpsId) {
		this.gpsId = gpsId;
	}

	public int getCourse() {
		return course;
	}

	public void setCourse(int course) {
		this.course = course;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSumDistance() {
		return sumDistance;
	}

	public void setSumDistance(String sumDistance) {
		this.sumDistance = sumDistance;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSpeed2() {
		return speed2;
	}

	public void setSpeed2(String speed2) {
		this.speed2 = speed2;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getMoveTime() {
		return moveTime;
	}

	public void setMoveTime(String moveTime) {
		this.moveTime = moveTime;
	}

	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}
}
