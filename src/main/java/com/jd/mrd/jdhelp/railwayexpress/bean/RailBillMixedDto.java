/*
 * Serializable, flat record of one railway bill across its stages. It covers identity and cargo,
 * the train it rides on, then receiving, departure, pick-up and hand-over, each stage with its own
 * people and operation time. Counts, weights, volume and vehicle type use boxed Integer and
 * Double, so an unfilled value stays null instead of reading 0. Dates are java.util.Date objects
 * stored and returned by reference. No method checks that the counts of later stages agree with
 * earlier ones.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 铁路快运运单（含收货、发货、提货、交接各环节信息）
 */
public class RailBillMixedDto implements Serializable {

    // 运单号
    private String transBillCode;

    // 主运单号
    private String tplBillCode;

    // 订单号
    private String eclpOrderCode;

    // 发货人
    private String senderName;

    // 发货人电话
    private String senderPhone;

    // 货物名称
    private String cargoName;

    // 货物件数
    private Integer cargoAmount;

    // 货物体积
    private Double cargoVolume;

    // 车次号
    private String vehicleNumber;

    // 车辆类型
    private Integer vehicleType;

    // 车次日期
    private Date vehicleDate;

    // 始发站
    private String beginNodeName;

    // 目的站
    private String endNodeName;

    // 计划发车时间
    private Date planDepartTime;

    // 计划到达时间
    private Date planArriveTime;

    // 收货件数
    private Integer receiveCargoAmount;

    // 收货重量（KG）
    private Double receiveCargoWeight;

    // 收货时送货人
    private String receiveSenderName;

    // 收货时送货人身份证号
    private String receiveSenderIdCard;

    // 收货操作人
    private String receiveUserName;

    // 收货时间
    private Date receiveOperateTime;

    // 发货备注
    private String departRemark;

    // 发货操作人
    private String departUserName;

    // 发货时间
    private Date departOperateTime;

    // 提货件数
    private Integer arriveCargoAmount;

    // 提货备注
    private String arriveRemark;

    // 提货操作人
    private String arriveUserName;

    // 提货时间
    private Date arriveOperateTime;

    // 交接件数
    private Integer deliveryCargoAmount;

    // 交接收货人
    private String deliveryReceiverName;

    // 交接收货人身份证号
    private String deliveryReceiverIdCard;

    // 交接操作人
    private String deliveryUserName;

    // 交接时间
    private Date deliveryOperateTime;

    public String getTransBillCode() {
        return transBillCode;
    }

    public void setTransBillCode(String transBillCode) {
        this.transBillCode = transBillCode;
    }

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    public String getEclpOrderCode() {
        return eclpOrderCode;
    }

    public void setEclpOrderCode(String eclpOrderCode) {
        this.eclpOrderCode = eclpOrderCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    /**
     * Null means no count was supplied, and unboxing a null into an int, for example in
     * arithmetic, throws NullPointerException.
     */
    public Integer getCargoAmount() {
        return cargoAmount;
    }

    public void setCargoAmount(Integer cargoAmount) {
        this.cargoAmount = cargoAmount;
    }

    /**
     * No unit is attached to the volume here; the only unit stated among these fields is kilograms
     * for receiveCargoWeight.
     */
    public Double getCargoVolume() {
        return cargoVolume;
    }

    public void setCargoVolume(Double cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * A boxed Integer, so an absent vehicle type stays null rather than being mistaken for type 0.
     */
    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that modifies it changes this bill's
     * vehicle date too.
     */
    public Date getVehicleDate() {
        return vehicleDate;
    }

    /**
     * Stores the given Date reference, so later changes to that object show through this bill.
     */
    public void setVehicleDate(Date vehicleDate) {
        this.vehicleDate = vehicleDate;
    }

    public String getBeginNodeName() {
        return beginNodeName;
    }

    public void setBeginNodeName(String beginNodeName) {
        this.beginNodeName = beginNodeName;
    }

    public String getEndNodeName() {
        return endNodeName;
    }

    public void setEndNodeName(String endNodeName) {
        this.endNodeName = endNodeName;
    }

    /**
     * The planned departure and arrival times are separate from departOperateTime and
     * arriveOperateTime, which hold the times of the depart and pick-up operations.
     */
    public Date getPlanDepartTime() {
        return planDepartTime;
    }

    public void setPlanDepartTime(Date planDepartTime) {
        this.planDepartTime = planDepartTime;
    }

    public Date getPlanArriveTime() {
        return planArriveTime;
    }

    public void setPlanArriveTime(Date planArriveTime) {
        this.planArriveTime = planArriveTime;
    }

    /**
     * The receive count is independent of cargoAmount, and nothing here ties the two together or
     * compares them.
     */
    public Integer getReceiveCargoAmount() {
        return receiveCargoAmount;
    }

    public void setReceiveCargoAmount(Integer receiveCargoAmount) {
        this.receiveCargoAmount = receiveCargoAmount;
    }

    /**
     * Held as a Double in kilograms, with null meaning no weight was given. A value such as 12.50
     * is stored as 12.5.
     */
    public Double getReceiveCargoWeight() {
        return receiveCargoWeight;
    }

    public void setReceiveCargoWeight(Double receiveCargoWeight) {
        this.receiveCargoWeight = receiveCargoWeight;
    }

    public String getReceiveSenderName() {
        return receiveSenderName;
    }

    public void setReceiveSenderName(String receiveSenderName) {
        this.receiveSenderName = receiveSenderName;
    }

    /**
     * As a String, the ID number keeps every character, including a trailing letter such as X that
     * a numeric field could not hold. LabourStringUtils.isValidIdCard can check one before it is
     * set.
     */
    public String getReceiveSenderIdCard() {
        return receiveSenderIdCard;
    }

    public void setReceiveSenderIdCard(String receiveSenderIdCard) {
        this.receiveSenderIdCard = receiveSenderIdCard;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public Date getReceiveOperateTime() {
        return receiveOperateTime;
    }

    public void setReceiveOperateTime(Date receiveOperateTime) {
        this.receiveOperateTime = receiveOperateTime;
    }

    /**
     * The departure stage has no count of its own, only a remark, the operator and the time.
     */
    public String getDepartRemark() {
        return departRemark;
    }

    public void setDepartRemark(String departRemark) {
        this.departRemark = departRemark;
    }

    public String getDepartUserName() {
        return departUserName;
    }

    public void setDepartUserName(String departUserName) {
        this.departUserName = departUserName;
    }

    public Date getDepartOperateTime() {
        return departOperateTime;
    }

    public void setDepartOperateTime(Date departOperateTime) {
        this.departOperateTime = departOperateTime;
    }

    /**
     * The arrive-prefixed fields describe the pick-up stage per their field notes. The train's
     * arrival is planArriveTime.
     */
    public Integer getArriveCargoAmount() {
        return arriveCargoAmount;
    }

    public void setArriveCargoAmount(Integer arriveCargoAmount) {
        this.arriveCargoAmount = arriveCargoAmount;
    }

    public String getArriveRemark() {
        return arriveRemark;
    }

    public void setArriveRemark(String arriveRemark) {
        this.arriveRemark = arriveRemark;
    }

    public String getArriveUserName() {
        return arriveUserName;
    }

    public void setArriveUserName(String arriveUserName) {
        this.arriveUserName = arriveUserName;
    }

    public Date getArriveOperateTime() {
        return arriveOperateTime;
    }

    public void setArriveOperateTime(Date arriveOperateTime) {
        this.arriveOperateTime = arriveOperateTime;
    }

    /**
     * The hand-over stage has the same shape as receiving: a count, a person with an ID card
     * number, the operator and the time.
     */
    public Integer getDeliveryCargoAmount() {
        return deliveryCargoAmount;
    }

    public void setDeliveryCargoAmount(Integer deliveryCargoAmount) {
        this.deliveryCargoAmount = deliveryCargoAmount;
    }

    public String getDeliveryReceiverName() {
        return deliveryReceiverName;
    }

    public void setDeliveryReceiverName(String deliveryReceiverName) {
        this.deliveryReceiverName = deliveryReceiverName;
    }

    public String getDeliveryReceiverIdCard() {
        return deliveryReceiverIdCard;
    }

    public void setDeliveryReceiverIdCard(String deliveryReceiverIdCard) {
        this.deliveryReceiverIdCard = deliveryReceiverIdCard;
    }

    public String getDeliveryUserName() {
        return deliveryUserName;
    }

    public void setDeliveryUserName(String deliveryUserName) {
        this.deliveryUserName = deliveryUserName;
    }

    /**
     * Like the other Date getters, this returns the live object, and it is null until set.
     */
    public Date getDeliveryOperateTime() {
        return deliveryOperateTime;
    }

    public void setDeliveryOperateTime(Date deliveryOperateTime) {
        this.deliveryOperateTime = deliveryOperateTime;
    }
}
