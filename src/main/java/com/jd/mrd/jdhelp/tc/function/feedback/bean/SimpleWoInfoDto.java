/*
 * Holds one row of the feedback list: the work order main id, order id, status code and its name,
 * creation time, business type id and name, the feedback text and the operation number. It
 * implements Serializable, so every field here, Date included, goes into its serialized form.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.bean;

import java.io.Serializable;
import java.util.Date;

/**
 *  意见反馈列表信息
 */
public class SimpleWoInfoDto implements Serializable {
    /**
     * The long fields are primitives, so any id that is never set reads 0 rather than null.
     */
    private long woMainId;//工单主表id
    private long orderId;
    /**
     * The status is kept as a code and as a name in woStatusName; each has its own setter, so
     * nothing here keeps the two in step.
     */
    private int woStatus;
    private String woStatusName;
    /**
     * The getter returns this same Date object, so a change a caller makes to it shows up in this
     * row.
     */
    private Date originateDate;
    /**
     * The id and the name in sendBiztypeName are set separately, and neither setter checks the
     * other.
     */
    private long sendBiztypeId;
    private String sendBiztypeName;
    private String content;
    private String originateClueValue;//操作单号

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
