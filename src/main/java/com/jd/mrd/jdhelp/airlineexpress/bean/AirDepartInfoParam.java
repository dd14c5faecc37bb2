/*
 * Holds the form data submitted for an outbound air shipment. It covers the master bill and
 * flight, the route, cargo type, count and weights, a remark, the carried bill codes, an operate
 * time and uploaded photo addresses. Every field except imgs has a getter and setter; imgs is
 * public with no accessor, so it is read and written directly. Boxed fields stay null until set,
 * while operateTime defaults to 0.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.util.Date;
import java.util.List;

/**
 * 发货登记（出港）提交参数
 */
public class AirDepartInfoParam extends BaseRequestDto {

    // 主运单号
    private String tplBillCode;

    // 航班号
    private String flightNumber;

    // 航班日期
    private Date flightDate;

    // 始发机场编码
    private String beginNodeCode;

    // 目的机场编码
    private String endNodeCode;

    // 货物类型
    private Integer departCargoType;

    // 发货件数
    private Integer departCargoAmount;

    // 实际重量（KG）
    private Double departCargoRealWeight;

    // 计费重量（KG）
    private Double departCargoChargedWeight;

    // 发货备注
    private String departRemark;

    // 运单号
    private List<String> transbillCodes;

    // 操作时间
    private long operateTime;

    // 已上传的照片地址
    public List<String> imgs;

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * Returns the stored Date itself, so changing it changes this object.
     */
    public Date getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(Date flightDate) {
        this.flightDate = flightDate;
    }

    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
    }

    public Integer getDepartCargoType() {
        return departCargoType;
    }

    public void setDepartCargoType(Integer departCargoType) {
        this.departCargoType = departCargoType;
    }

    /**
     * Boxed Integer, so it is null until set.
     */
    public Integer getDepartCargoAmount() {
        return departCargoAmount;
    }

    public void setDepartCargoAmount(Integer departCargoAmount) {
        this.departCargoAmount = departCargoAmount;
    }

    /**
     * Kilograms, null until set, and kept separate from the charged weight.
     */
    public Double getDepartCargoRealWeight() {
        return departCargoRealWeight;
    }

    public void setDepartCargoRealWeight(Double departCargoRealWeight) {
        this.departCargoRealWeight = departCargoRealWeight;
    }

    public Double getDepartCargoChargedWeight() {
        return departCargoChargedWeight;
    }

    public void setDepartCargoChargedWeight(Double departCargoChargedWeight) {
        this.departCargoChargedWeight = departCargoChargedWeight;
    }

    public String getDepartRemark() {
        return departRemark;
    }

    public void setDepartRemark(String departRemark) {
        this.departRemark = departRemark;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here.
     */
    public List<String> getTransbillCodes() {
        return transbillCodes;
    }

    /**
     * Stores the caller's list reference as is, without copying it.
     */
    public void setTransbillCodes(List<String> transbillCodes) {
        this.transbillCodes = transbillCodes;
    }

    /**
     * A primitive long, so it is 0 rather than null when never set.
     */
    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }
}
