/*
 * Warehouse sign-in details together with an evaluation: warehouse, call number, booking number,
 * sign time, source channel, queue and geofence status, and an Evaluate. Unlike SignParam and
 * SignRecord, no field has a default, so every field is null until set.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.Date;

public class WareHouseEvaluateInfo {
    /**
     * Integer, matching SignRecord.whNo but not the string whNo in QueueParam.
     */
    private Integer whNo;//仓库编码
    private String whName;//仓库名称
    private String signNo;
    private String bizCode;
    private String bookNo;//预约号
    private Date signTime;//签到时间
    private String channelType;//运单来源 商家OR合作单元
    /**
     * Separate from status: this field tracks queue participation and the other the geofence
     * state. Both are Integer codes whose values are not defined here.
     */
    private Integer lineStatus;//状态 是否参与排队
    private Integer status;//电子围栏状态
    /**
     * Null until set, so callers must create an Evaluate before setting ratings through
     * getEvaluate().
     */
    private Evaluate evaluate;//评价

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

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public Date getSignTime() {
        return signTime;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Integer getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(Integer lineStatus) {
        this.lineStatus = lineStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }
}
