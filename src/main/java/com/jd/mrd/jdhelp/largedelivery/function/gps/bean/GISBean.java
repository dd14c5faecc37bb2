/*
 * Holds one location sample: longitude and latitude as doubles, an org number, a user key and a
 * millisecond timestamp, all in plain fields. Both constructors fill C from
 * UserInfoUtil.getAndroidUserKey(), so callers do not have to set it. The GPS service still sets
 * every field after it builds an instance.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

public class GISBean{

    /*机构号*/
    private String O;

    /**
     * 经度
     */
    private double G;
    /**
     * 纬度
     */
    private double I;

    /*用户ID*/
    private String C;

    /*上传该log的时间戳*/
    private long T;

    public GISBean(){
        C = UserInfoUtil.getAndroidUserKey();
    }

    public GISBean(double longitude, double latitude) {
        this.G = longitude;
        this.I = latitude;
        C = UserInfoUtil.getAndroidUserKey();
    }

    public String getC() {
        return C;
    }

    public void setC(String userId) {
        this.C = userId;
    }

    public String getO() {
        return O;
    }

    public void setO(String orgNo) {
        this.O = orgNo;
    }

    public double getG() {
        return G;
    }

    /**
     * The boxed Double parameter is unboxed when it is assigned, so passing null throws
     * NullPointerException.
     */
    public void setG(Double longitude) {
        this.G = longitude;
    }

    public double getI() {
        return I;
    }

    public void setI(double latitude) {
        this.I = latitude;
    }

    public long getT() {
        return T;
    }

    public void setT(long timestamp) {
        this.T = timestamp;
    }
}
