/*
 * Holds display text for the detail row under one transport sheet: box count, weight, volume,
 * notice time, departure and location. The activity fills it from a sheet and the adapter reads it
 * back. Weight and volume are kept as raw numeric text and scaled only when shown. toString prints
 * all six fields.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean;

public class ReturnGoodSelfTakeChildBean {

    private String boxNumberStr; //箱子数量
    /**
     * Must hold text that Double.valueOf accepts, since the adapter parses it and divides by 1000.
     */
    private String weightNumberStr; //重量
    /**
     * Parsed the same way by the adapter, then divided by 1000000.
     */
    private String volumeNumberStr; //体积
    private String noticeTimeStr; //通知时间
    private String departureStr; //出发
    /**
     * The bare address, unlike the group bean's, which carries a prefix.
     */
    private String loactionStr; //目的地

    public String getBoxNumberStr() {
        return boxNumberStr;
    }
    public void setBoxNumberStr(String boxNumberStr) {
        this.boxNumberStr = boxNumberStr;
    }
    public String getWeightNumberStr() {
        return weightNumberStr;
    }
    public void setWeightNumberStr(String weightNumberStr) {
        this.weightNumberStr = weightNumberStr;
    }
    public String getVolumeNumberStr() {
        return volumeNumberStr;
    }
    public void setVolumeNumberStr(String volumeNumberStr) {
        this.volumeNumberStr = volumeNumberStr;
    }
    public String getNoticeTimeStr() {
        return noticeTimeStr;
    }
    public void setNoticeTimeStr(String noticeTimeStr) {
        this.noticeTimeStr = noticeTimeStr;
    }
    public String getDepartureStr() {
        return departureStr;
    }
    public void setDepartureStr(String departureStr) {
        this.departureStr = departureStr;
    }
    public String getLoactionStr() {
        return loactionStr;
    }
    public void setLoactionStr(String loactionStr) {
        this.loactionStr = loactionStr;
    }
    @Override
    public String toString() {
        return "ReturnGoodSelfTakeChildBean [boxNumberStr=" + boxNumberStr
                + ", weightNumberStr=" + weightNumberStr + ", volumeNumberStr="
                + volumeNumberStr + ", noticeTimeStr=" + noticeTimeStr
                + ", departureStr=" + departureStr + ", loactionStr="
                + loactionStr + "]";
    }


}
