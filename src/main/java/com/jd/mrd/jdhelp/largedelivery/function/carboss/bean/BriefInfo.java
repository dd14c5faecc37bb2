/*
 * Plain data holder for a brief summary: a soft-phone detail text, an integer star level and the
 * total attendance count kept as a string, each read and written through its own getter and
 * setter.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

public class BriefInfo {
    private String softPhoneDetail;
    private int starLevel;
    private String totalAttendanceNum;

    public String getSoftPhoneDetail() {
        return softPhoneDetail;
    }

    public void setSoftPhoneDetail(String softPhoneDetail) {
        this.softPhoneDetail = softPhoneDetail;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getTotalAttendanceNum() {
        return totalAttendanceNum;
    }

    public void setTotalAttendanceNum(String totalAttendanceNum) {
        this.totalAttendanceNum = totalAttendanceNum;
    }
}
