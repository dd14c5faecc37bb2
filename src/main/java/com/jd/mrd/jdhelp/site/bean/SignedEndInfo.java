/*
 * Serializable request carrying a record key and the GPS position for the end of a sign, with
 * plain accessors.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class SignedEndInfo implements Serializable{

	/**
	 * Fixed at 1, so deserialization does not depend on a recomputed class id.
	 */
	private static final long serialVersionUID = 1L;
	
	private String dbid;//主键
	/**
	 * Primitive floats default to 0.0 when never set.
	 */
	private float  signedEndGpsLongitude;//gps经度
	private float  signedEndGpsLatitude;//gps纬度
	
	
	
	public String getDbid() {
		return dbid;
	}
	public void setDbid(String dbid) {
		this.dbid = dbid;
	}
	public float getSignedEndGpsLongitude() {
		return signedEndGpsLongitude;
	}
	public void setSignedEndGpsLongitude(float signedEndGpsLongitude) {
		this.signedEndGpsLongitude = signedEndGpsLongitude;
	}
	public float getSignedEndGpsLatitude() {
		return signedEndGpsLatitude;
	}
	public void setSignedEndGpsLatitude(float signedEndGpsLatitude) {
		this.signedEndGpsLatitude = signedEndGpsLatitude;
	}
	
	
	

}
