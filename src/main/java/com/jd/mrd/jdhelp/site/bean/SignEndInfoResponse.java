/*
 * Response that adds a record id, an end time, and float GPS longitude and latitude to
 * MsgResponseInfo. The end time is held both as a Date and as a string, set separately, so nothing
 * keeps the two in step.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.Date;

/**
 * 
 * 离店
 * 
 */
public class SignEndInfoResponse extends MsgResponseInfo{
	private String dbid;
	private Date signedEnd; 
	private String signedEndString;
	/**
	 * Coordinates are floats; near 116 degrees adjacent float values are about 0.0000076 apart, so
	 * finer digits are rounded.
	 */
	private float signedEndGpsLongitude;
	private float signedEndGpsLatitude;
	
	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public Date getSignedEnd() {
		return signedEnd;
	}

	public void setSignedEnd(Date signedEnd) {
		this.signedEnd = signedEnd;
	}

	public String getSignedEndString() {
		return signedEndString;
	}

	public void setSignedEndString(String signedEndString) {
		this.signedEndString = signedEndString;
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
