/*
 * Data holder that links a booking number to a warehouse name and location, with one getter and
 * setter per field and no logic.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 预约单对应的仓库位置：仓库名称、经纬度（字符串）和预约号
 */
public class WareHousePosition {

    private String whName; // 仓库名称
    /**
     * Latitude and longitude are kept as strings, so any use as numbers must parse them and handle
     * null or badly formed text.
     */
    private String latitude; // 纬度
    private String longitude; // 经度
    private String bookNo; // 预约号

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }
}
