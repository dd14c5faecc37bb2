/*
 * Plain data holder with a getter and setter for each of four string fields and no logic. A field
 * that was never set stays null, so code that displays these values must handle null.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 排队列表中的一条：签到号、签到状态、通道名称和是否准时（均为展示文本）
 */
public class SmcWsResult {

    /**
     * Held as a string, so any leading zeros are kept.
     */
    private String signNo;
    private String status;
    private String channelName;
    private String performanceStatus;

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPerformanceStatus() {
        return performanceStatus;
    }

    public void setPerformanceStatus(String performanceStatus) {
        this.performanceStatus = performanceStatus;
    }
}
