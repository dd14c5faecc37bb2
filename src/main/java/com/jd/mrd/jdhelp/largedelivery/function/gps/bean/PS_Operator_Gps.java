/*
 * Records one courier position sample as plain serializable fields, with the coordinates as
 * primitive doubles and the timestamp kept as text.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import java.io.Serializable;

/**
 * 配送员的一个GPS点
 */
public class PS_Operator_Gps implements Serializable {

    private static final long serialVersionUID = 1L;

    private String operatorId;

    private String orgNo;

    /**
     * Primitive double: a sample whose coordinates were never set reports 0.0 rather than null, so
     * an unset point cannot be told apart from the real point 0,0.
     */
    private double longitude;

    private double latitude;

    /**
     * Kept as text, so this class does no date parsing or time zone handling.
     */
    private String createTime;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
