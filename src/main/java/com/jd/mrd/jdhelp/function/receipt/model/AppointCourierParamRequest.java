/*
 * Extends the pickup ParamRequest with a pickup number, which starts as an empty string rather
 * than null, so it has a value even when never set.
 */
package com.jd.mrd.jdhelp.function.receipt.model;

import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;

/**
 * The Class AppointCourierParamRequest.
 */
public class AppointCourierParamRequest extends ParamRequest{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    private String pickupNo = "";

    public String getPickupNo() {
        return pickupNo;
    }

    public void setPickupNo(String pickupNo) {
        this.pickupNo = pickupNo;
    }
    
}
