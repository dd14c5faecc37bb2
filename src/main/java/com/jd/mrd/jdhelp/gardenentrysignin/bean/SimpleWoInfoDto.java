/*
 * Short summary of a single work order: ids, status code and name, draft date, the business type
 * it was sent under, and the content and involved-person condition. It implements Serializable so
 * instances can go through Java serialization, and every field is a primitive, String or Date.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 工单简单信息
 */
public class SimpleWoInfoDto implements Serializable {

    /**
     * The two ids and the business type id are primitive longs, so absent values read as 0 and
     * cannot be told apart from a real zero.
     */
    private long woMainId;//工单EBS编号
    private long orderId;//工单号
    /**
     * Numeric code paired with woStatusName; nothing here checks that the two agree.
     */
    private int woStatus;//状态
    private String woStatusName;//状态名称
    private Date originateDate;//起草日期
    private long sendBiztypeId;//发送工单业务ID
    private String sendBiztypeName;//发送工单业务名称
    /**
     * Same names as the content and originateClueValue fields of IssueWorkOrderDto.
     */
    private String content;
    private String originateClueValue;

    public long getWoMainId() {
        return woMainId;
    }

    public void setWoMainId(long woMainId) {
        this.woMainId = woMainId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getWoStatus() {
        return woStatus;
    }

    public void setWoStatus(int woStatus) {
        this.woStatus = woStatus;
    }

    public String getWoStatusName() {
        return woStatusName;
    }

    public void setWoStatusName(String woStatusName) {
        this.woStatusName = woStatusName;
    }

    public Date getOriginateDate() {
        return originateDate;
    }

    public void setOriginateDate(Date originateDate) {
        this.originateDate = originateDate;
    }

    public long getSendBiztypeId() {
        return sendBiztypeId;
    }

    public void setSendBiztypeId(long sendBiztypeId) {
        this.sendBiztypeId = sendBiztypeId;
    }

    public String getSendBiztypeName() {
        return sendBiztypeName;
    }

    public void setSendBiztypeName(String sendBiztypeName) {
        this.sendBiztypeName = sendBiztypeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOriginateClueValue() {
        return originateClueValue;
    }

    public void setOriginateClueValue(String originateClueValue) {
        this.originateClueValue = originateClueValue;
    }
}
