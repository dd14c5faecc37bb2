/*
 * Adds a pickupNo field, defaulting to an empty string rather than null, to the ParamRequest
 * parameters.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class AppointCourierParamRequest extends ParamRequest {
	
	private static final long serialVersionUID = 1L;
	private String pickupNo = "";

	public String getPickupNo() {
		return pickupNo;
	}

	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}
}
