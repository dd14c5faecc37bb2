/*
 * Holds one work order's main record as a query returns it: its ids, business type, who gave the
 * feedback and when, its current stage, and the operations done on it. WorkOrderQryRstDto carries
 * a list of these records, and each record carries its OperInfo entries.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.bean;

import java.util.Date;
import java.util.List;

public class MainInfo {
    private long serId;//序号
    private long mainId;//主表ID
    private long bizType;//业务类型id
    private String bizTypeName;//业务类型
    private String originator;//反馈人
    private Date originateDate;//反馈时间
    /**
     * Because status is a primitive int, it reads 0 (未处理) when it is never set, so an unset record
     * looks unprocessed.
     */
    private int status;//当前流程 0：未处理，1：已接收，2：已反馈，3：已回执，4：已绩效，5：已审核
    /**
     * This stays null until set, so callers need to check for null before looping over the
     * operation list.
     */
    private List<OperInfo> operInfos; //操作记录

    public long getSerId() {
        return serId;
    }

    public void setSerId(long serId) {
        this.serId = serId;
    }

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public long getBizType() {
        return bizType;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public String getBizTypeName() {
        return bizTypeName;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public String getOriginator() {
        return originator;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public Date getOriginateDate() {
        return originateDate;
    }

    public void setOriginateDate(Date originateDate) {
        this.originateDate = originateDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OperInfo> getOperInfos() {
        return operInfos;
    }

    public void setOperInfos(List<OperInfo> operInfos) {
        this.operInfos = operInfos;
    }
}
