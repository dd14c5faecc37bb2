/*
 * One received-order record for upload, keyed by order id and operation time. Field initialisers
 * give every other property a starting value: text defaults such as "0" and "", plus the dispatch
 * and operator ids read from CommonBase.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class PS_ReceiveOrder {

    private String Id = "0";// ID
    private String BatchId = "";// 订单批次号
    private String OrderId = "";// 订单编号
    /**
     * The initialisers run once per new object, before the constructor body, so these ids reflect
     * CommonBase at construction time; a later change in CommonBase does not reach objects built
     * earlier.
     */
    private String ZdId = CommonBase.getZDID();// 调度编号
    private String OperatorId = CommonBase.getOperatorId();// 操作人ID
    /**
     * Filled from the same getOperatorId call as OperatorId, so both start equal until one is set.
     */
    private String PsyId = CommonBase.getOperatorId();// 配送员ID
    private String OperateTime = "";// 操作时间
    private String Type = "1";// 记录标识：默认1，成功接单入库
    private String State = "0";// 记录状态：默认0，处理失败，1处理成功
    private String StartIndex = "0";// 起始下标
    private String PerCount = "0";// 每页显示的总行数，默认0


    /**
     * Sets only the order id and time; every other field keeps its initialiser value unless a
     * setter changes it.
     */
    public PS_ReceiveOrder(String OrderId, String OperateTime) {
        this.OrderId = OrderId;
        this.OperateTime = OperateTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getZdId() {
        return ZdId;
    }

    public void setZdId(String zdId) {
        ZdId = zdId;
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(String operatorId) {
        OperatorId = operatorId;
    }

    public String getPsyId() {
        return PsyId;
    }

    public void setPsyId(String psyId) {
        PsyId = psyId;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(String startIndex) {
        StartIndex = startIndex;
    }

    public String getPerCount() {
        return PerCount;
    }

    public void setPerCount(String perCount) {
        PerCount = perCount;
    }
}
