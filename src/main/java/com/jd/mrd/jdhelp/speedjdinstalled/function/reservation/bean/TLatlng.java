/*
 * Serializable map point with double coordinates, an int type code and optional bubble text.
 * TencentMapFragment reads a JSON list of these and draws one marker per point.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import java.io.Serializable;

/**
 * 地图上的一个点：经纬度、类型（1 客户地址，2 送装员位置，3 已妥投位置）和气泡文字（如距离）
 */
public class TLatlng implements Serializable {

    private double latitude;
    private double longitude;
    /**
     * As TencentMapFragment uses it, 1 and 3 select their own icons and any other value gets the
     * staff icon. A 2 or 3 makes the marker the one that live location moves.
     */
    private int type;
    private String contextStr;

    public TLatlng() {
    }

    /**
     * Leaves type at 0 and contextStr null; a type of 0 falls through to the staff icon.
     */
    public TLatlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContextStr() {
        return contextStr;
    }

    public void setContextStr(String contextStr) {
        this.contextStr = contextStr;
    }
}
