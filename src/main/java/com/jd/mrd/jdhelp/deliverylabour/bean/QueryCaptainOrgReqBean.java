/*
 * Serializable bean with a single field, a captain pin, behind a plain getter and setter.
 */
package com.jd.mrd.jdhelp.deliverylabour.bean;

import java.io.Serializable;

public class QueryCaptainOrgReqBean implements Serializable {
    private String captainPin;

    public String getCaptainPin() {
        return captainPin;
    }

    public void setCaptainPin(String captainPin) {
        this.captainPin = captainPin;
    }
}
