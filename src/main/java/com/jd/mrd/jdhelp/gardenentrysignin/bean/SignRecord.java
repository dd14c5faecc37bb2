/*
 * One sign-in entry in the entry queue, holding the platform, call number, sign time, status,
 * warehouse and sorting center, source channel and a performance status. CheckQueueResponse
 * returns lists of these, and ZoneInfo copies the platform name, call number and sign time from
 * one.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.Date;

public class SignRecord {
    /**
     * Defaults to empty like the other string fields, so getters return "" until set.
     */
    private String zoneNo = "";
    private String zoneName = "";//月台名称
    private String signId = "";//签到ID
    /**
     * ZoneInfo uses this value as its equality and hash key.
     */
    private String signNo = "";//叫号编号
    /**
     * Null until set; ZoneInfo copies this Date reference, not a clone.
     */
    private Date signTime;//签到时间
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int status;//状况
    private String bizCode = "";
    /**
     * Integer here, while QueueParam holds warehouse and sorting center numbers as strings; null
     * until set.
     */
    private Integer whNo;
    private String whName = "";
    private String channelType = "";//运单来源 商家编码OR 合作单元编码
    /**
     * Defaults to 0 rather than null, unlike whNo and dcNo.
     */
    private Integer performanceStatus = 0;
    private Integer dcNo;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public Date getSignTime() {
        return signTime;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public Integer getWhNo() {
        return whNo;
    }

    public void setWhNo(Integer whNo) {
        this.whNo = whNo;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public void setZoneNo(String zoneNo) {
        this.zoneNo = zoneNo;
    }

    public Integer getPerformanceStatus() {
        return performanceStatus;
    }

    public void setPerformanceStatus(Integer performanceStatus) {
        this.performanceStatus = performanceStatus;
    }

    public Integer getDcNo() {
        return dcNo;
    }

    public void setDcNo(Integer dcNo) {
        this.dcNo = dcNo;
    }
}
