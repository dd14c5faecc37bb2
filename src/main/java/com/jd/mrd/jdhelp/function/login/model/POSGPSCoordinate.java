/*
 * Holds one position sample: a CID, latitude and longitude kept as strings, the operator number
 * and a creation time. The operator number and time are filled in when the object is built, so
 * each new instance starts stamped with the current operator and clock. The setters can overwrite
 * both later.
 */
package com.jd.mrd.jdhelp.function.login.model;

import com.jd.mrd.jdhelp.util.PreferenceHelper;

import java.io.Serializable;

public class POSGPSCoordinate implements Serializable {
	private static final long serialVersionUID = 1L;
	private String CID;
	private String GPS_LATITUDE;
	private String GPS_LONGITUDE;
	/**
	 * Read from preferences once, at construction, so a later change to the stored operator does
	 * not reach objects that already exist.
	 */
	private String operate_no = PreferenceHelper.getOperateNo();
	private long create_time = System.currentTimeMillis();

	public static long getSerialversionuid() {
		return 1L;
	}

	public String getCID() {
		return this.CID;
	}

	public long getCreate_time() {
		return this.create_time;
	}

	public String getGPS_LATITUDE() {
		return this.GPS_LATITUDE;
	}

	public String getGPS_LONGITUDE() {
		return this.GPS_LONGITUDE;
	}

	public String getOperate_no() {
		return this.operate_no;
	}

	public void setCID(String cid) {
		this.CID = cid;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setGPS_LATITUDE(String GPS_LATITUDE) {
		this.GPS_LATITUDE = GPS_LATITUDE;
	}

	public void setGPS_LONGITUDE(String GPS_LONGITUDE) {
		this.GPS_LONGITUDE = GPS_LONGITUDE;
	}

	public void setOperate_no(String operate_no) {
		this.operate_no = operate_no;
	}
}
