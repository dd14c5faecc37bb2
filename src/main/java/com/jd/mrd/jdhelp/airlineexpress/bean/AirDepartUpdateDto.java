/*
 * Request body for changing a bill's departure record. It names the bill by its current code, can
 * carry a new code, and holds the flight, route, cargo and shipper values to store. The carrier
 * and operator fields come from BaseRequestDto, which reads them when the object is constructed,
 * so build a new instance after the account is known. Boxed Integer and Double fields stay null
 * when not set, while the primitive flightDate falls back to 0.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

/**
 * 修改出港（发货）信息参数
 */
public class AirDepartUpdateDto extends BaseRequestDto {

    // 原主运单号
    private String tplBillCode;

    // 新主运单号
    private String newTplBillCode;

    // 航班号
    private String flightNumber;

    // 航班日期（毫秒）
    private long flightDate;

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

    // 操作人 pin
    private String jdPin;

    // 发货人编码
    private String departUserCode;

    // 发货人名称
    private String departUserName;

    // 集装器类型编码
    private String containerKindCode;

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    /**
     * Kept apart from tplBillCode so one request can carry both the code that identifies the
     * existing bill and the code it is to be changed to.
     */
    public String getNewTplBillCode() {
        return newTplBillCode;
    }

    public void setNewTplBillCode(String newTplBillCode) {
        this.newTplBillCode = newTplBillCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * This is a primitive long, so an unset date reads as 0 rather than null, and callers cannot
     * tell "not set" from the epoch.
     */
    public long getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(long flightDate) {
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
     * May return null, and assigning the result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getDepartCargoAmount() {
        return departCargoAmount;
    }

    public void setDepartCargoAmount(Integer departCargoAmount) {
        this.departCargoAmount = departCargoAmount;
    }

    public Double getDepartCargoRealWeight() {
        return departCargoRealWeight;
    }

    public void setDepartCargoRealWeight(Double departCargoRealWeight) {
        this.departCargoRealWeight = departCargoRealWeight;
    }

    /**
     * Charged weight is held separately from real weight, and nothing here relates or checks the
     * two.
     */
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
     * Holds the pin of the person acting, which is separate from the operator code and name
     * inherited from BaseRequestDto.
     */
    public String getJdPin() {
        return jdPin;
    }

    public void setJdPin(String jdPin) {
        this.jdPin = jdPin;
    }

    public String getDepartUserCode() {
        return departUserCode;
    }

    public void setDepartUserCode(String departUserCode) {
        this.departUserCode = departUserCode;
    }

    public String getDepartUserName() {
        return departUserName;
    }

    public void setDepartUserName(String departUserName) {
        this.departUserName = departUserName;
    }

    public String getContainerKindCode() {
        return containerKindCode;
    }

    public void setContainerKindCode(String containerKindCode) {
        this.containerKindCode = containerKindCode;
    }
}
