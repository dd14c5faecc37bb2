/*
 * Main record of a work order as returned by a query and listed under WorkOrderQryRstDto. It holds
 * the business type, originator, draft date, status and the list of operations applied to the
 * order.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.Date;
import java.util.List;

public class MainInfo {

    /**
     * Primitive long, so an absent id reads as 0 rather than null.
     */
    private long mainId;//工单主信息表

    private long bizType;//业务类型

    private String bizTypeName;//业务类型名称

    private long serId;

    private String originator;//起草人

    /**
     * The getter returns the same mutable Date instance, so changes made through it alter this
     * record.
     */
    private Date originateDate;//起草日期

    private int status;//起草状态

    /**
     * Null until set, so callers must check it before iterating; each OperInfo describes one
     * action on this order.
     */
    private List<OperInfo> operInfos;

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
