/*
 * Serializable row in the list of orders a worker can grab. Every field, including distance, date,
 * time and the speed flag, is kept as a String exactly as received, so any parsing or comparing is
 * left to callers. Unset fields are null, and no setter checks its input.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean;

import java.io.Serializable;

/**
 * 可抢的订单：品类、地址、距离、预约时间、送装状态和极速标志
 */
public class CanGrabOrder implements Serializable {

    /**
     * Stored as text, so ids with leading zeros or letters keep their exact form.
     */
    private String imOrderId;
    private String productcategoryName;
    private String customerAddress;
    /**
     * This is text rather than a number, so code that sorts or compares orders by distance must
     * parse it first and decide what to do with empty values.
     */
    private String customerDistance;
    /**
     * Date and time are two separate strings, so joining them for display or comparison is up to
     * the caller.
     */
    private String serviceDate;
    private String serviceTime;
    private String deliveryStatus;
    private String deliveryTime;
    /**
     * This is a String, not a boolean, so callers test its text value.
     */
    private String speedFlag;

    public String getImOrderId() {
        return imOrderId;
    }

    public void setImOrderId(String imOrderId) {
        this.imOrderId = imOrderId;
    }

    public String getProductcategoryName() {
        return productcategoryName;
    }

    public void setProductcategoryName(String productcategoryName) {
        this.productcategoryName = productcategoryName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerDistance() {
        return customerDistance;
    }

    public void setCustomerDistance(String customerDistance) {
        this.customerDistance = customerDistance;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getSpeedFlag() {
        return speedFlag;
    }

    public void setSpeedFlag(String speedFlag) {
        this.speedFlag = speedFlag;
    }
}
