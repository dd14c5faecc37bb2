/*
 * Plain mutable filter bean for querying or withdrawing dispatch orders. Every field is a boxed
 * type, so a field that is never set stays null, and callers fill only the setters they need.
 */
package com.jd.mrd.jdhelp.deliverylabour.bean;

/**
 * 派工单查询 / 撤回条件，未设置的字段不参与查询
 */
public class AssignOrder {

    private String assignSn; // 派工单编号
    private String captainPin; // 领班
    /**
     * Boxed so that an unset status stays null instead of defaulting to 0, which would read like a
     * real status value.
     */
    private Integer status; // 状态
    /**
     * Together with createTimeEnd this bounds the creation time; leaving either one null leaves
     * that side of the range out of the query.
     */
    private Long createTimeStart; // 创建时间起
    private Long createTimeEnd; // 创建时间止
    private Integer fromFlag; // 来源
    /**
     * Page number and page size travel as a pair; both stay null until a caller sets them.
     */
    private Integer pageStart; // 当前页数
    private Integer pageSize; // 每页条数

    public String getAssignSn() {
        return assignSn;
    }

    public void setAssignSn(String assignSn) {
        this.assignSn = assignSn;
    }

    public String getCaptainPin() {
        return captainPin;
    }

    public void setCaptainPin(String captainPin) {
        this.captainPin = captainPin;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(Long createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public Long getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Long createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Integer getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(Integer fromFlag) {
        this.fromFlag = fromFlag;
    }

    public Integer getPageStart() {
        return pageStart;
    }

    public void setPageStart(Integer pageStart) {
        this.pageStart = pageStart;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
