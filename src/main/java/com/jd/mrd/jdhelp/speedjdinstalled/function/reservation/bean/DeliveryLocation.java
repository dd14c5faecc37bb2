/*
 * Serializable location reply holding longitude, latitude and a time, all as strings.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import java.io.Serializable;

/**
 * 送达员的位置
 */
public class DeliveryLocation implements Serializable {

    /**
     * TencentMapFragment parses these with Double.valueOf and skips the update when either is
     * empty or is not a number.
     */
    private String lng;
    private String lat;
    private String time;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
