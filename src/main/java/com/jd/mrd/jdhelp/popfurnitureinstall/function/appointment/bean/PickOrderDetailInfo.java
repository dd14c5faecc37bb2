/*
 * Serializable value holder for one furniture-install service order as shown in the appointment
 * flow, with no logic beyond getters and setters. Every field is a String, including the flags and
 * the times, so callers compare flags with equals against text and must allow for null when a
 * field was never set. Times are kept as raw text and are not parsed or checked here.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

import java.io.Serializable;

/**
 * 家具安装服务单详情：服务单号、订单号、承运商（运单号、名称、地址、电话、物流状态）、商品、客户、预约配送和安装时间。
 * isException 为 "1" 时是异常单；verificationFlag 为 "0" 时反馈不需要验证码。
 */
public class PickOrderDetailInfo implements Serializable {

    private String billNo;
    private String orderId;
    /**
     * PickGoodsOrderDetail names its carrier number field logisticsNo instead, so the two beans do
     * not share this property name.
     */
    private String logisticsId;
    private String logisticsName;
    /**
     * PickGoodsOrderDetail calls its address field ladeAddr, so the two beans do not line up by
     * name here either.
     */
    private String logisticsAddr;
    private String logisticsTel;
    /**
     * Free text taken from the response; this class checks it against no fixed set of values.
     */
    private String logisticsStatus;
    private String productName;
    private String productCategoryName;
    private String productBrandName;
    private String customerName;
    private String customerPhone;
    private String customerAddress;
    /**
     * Held as plain text next to reservationTime and reservationRanage; nothing here relates or
     * orders the three.
     */
    private String appointmentDistributionTime;
    private String reservationTime;
    /**
     * Keep the spelling in step with getReservationRanage and setReservationRanage, which callers
     * use to read and write it.
     */
    private String reservationRanage;
    /**
     * Text rather than boolean, so a check written with the constant first, as in "1".equals(...),
     * also copes with a null field.
     */
    private String isException;
    /**
     * Also text; an unset flag is null, which equals neither "0" nor any other value.
     */
    private String verificationFlag;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsAddr() {
        return logisticsAddr;
    }

    public void setLogisticsAddr(String logisticsAddr) {
        this.logisticsAddr = logisticsAddr;
    }

    public String getLogisticsTel() {
        return logisticsTel;
    }

    public void setLogisticsTel(String logisticsTel) {
        this.logisticsTel = logisticsTel;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getAppointmentDistributionTime() {
        return appointmentDistributionTime;
    }

    public void setAppointmentDistributionTime(String appointmentDistributionTime) {
        this.appointmentDistributionTime = appointmentDistributionTime;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getReservationRanage() {
        return reservationRanage;
    }

    public void setReservationRanage(String reservationRanage) {
        this.reservationRanage = reservationRanage;
    }

    public String getIsException() {
        return isException;
    }

    public void setIsException(String isException) {
        this.isException = isException;
    }

    public String getVerificationFlag() {
        return verificationFlag;
    }

    public void setVerificationFlag(String verificationFlag) {
        this.verificationFlag = verificationFlag;
    }
}
