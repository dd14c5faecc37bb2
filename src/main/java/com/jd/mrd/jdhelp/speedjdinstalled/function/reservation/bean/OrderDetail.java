/*
 * Serializable detail record for one speed-install order, delivered inside BusinessOrderDetail.
 * Nearly all values, including coordinates, distances, times and status codes, are kept as Strings
 * exactly as received; only customerLevel and latestHomeTime are ints. Nothing here converts,
 * checks or links fields. A screen that draws the order on a map or runs a countdown must parse
 * the strings itself and handle empty or null values. Unset String fields read back as null and
 * unset int fields as 0.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import java.io.Serializable;

/**
 * 极速京装订单详情：客户、商品、预约时间、服务码、送装员与客户位置、妥投和上门倒计时
 */
public class OrderDetail implements Serializable {

    /**
     * Kept as text, so ids with leading zeros or letters survive unchanged.
     */
    private String orderId;
    private String productSKU;
    private String productName;
    private String productcategoryName;
    private String productBrandName;
    /**
     * Customer contact fields; the dispatch fields below are a separate set and may hold different
     * values.
     */
    private String customerName;
    private String customerMobile;
    private String customerAddress;
    /**
     * Because this is a primitive int, a reply without a level reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int customerLevel;
    private String faultDesc;
    private String remark;
    /**
     * A second set of name, mobile, phone and address. dispatchCustomerMobile and discustomerPhone
     * are two distinct fields, so code showing a number must choose which one to use.
     */
    private String dispatchCustomerName;
    private String dispatchCustomerMobile;
    private String discustomerPhone;
    private String dispatchCustomerAddress;
    /**
     * Date and time of the appointment arrive as separate strings.
     */
    private String serviceDate;
    private String serviceTime;
    /**
     * Stored as received; nothing here masks it or checks its format.
     */
    private String serverCode;
    /**
     * A status code and its display text are kept apart, so setting one does not update the other.
     */
    private String orderOrderStatus;
    private String orderOrderStatusName;
    /**
     * Coordinates come as strings in latitude and longitude pairs. Placing them on the map means
     * turning them into doubles, for example "39.9" becomes 39.9 in a TLatlng. An empty or null
     * string must be skipped rather than parsed, since Double.valueOf throws on both.
     */
    private String delieveredLatitude;
    private String delieveredLongitude;
    private String clientLatitude;
    private String clientLongitude;
    /**
     * Distance as text. It suits a marker's contextStr bubble but needs parsing before any
     * arithmetic.
     */
    private String distanceToClient;
    /**
     * Delivery status and both the actual and estimated times are strings, so comparing or
     * counting down between them requires parsing first.
     */
    private String deliveryStatus;
    private String deliveryTime;
    private String estimatedDeliveryTime;
    /**
     * The mobile number and both points values are text as well, with no numeric check.
     */
    private String deliverystaffMobile;
    private String deliverystaffPoints;
    private String customerPoints;
    /**
     * Primitive int, so code using it as a countdown cannot tell a missing value from zero.
     */
    private int latestHomeTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductcategoryName() {
        return productcategoryName;
    }

    public void setProductcategoryName(String productcategoryName) {
        this.productcategoryName = productcategoryName;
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

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public int getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDispatchCustomerName() {
        return dispatchCustomerName;
    }

    public void setDispatchCustomerName(String dispatchCustomerName) {
        this.dispatchCustomerName = dispatchCustomerName;
    }

    public String getDispatchCustomerMobile() {
        return dispatchCustomerMobile;
    }

    public void setDispatchCustomerMobile(String dispatchCustomerMobile) {
        this.dispatchCustomerMobile = dispatchCustomerMobile;
    }

    public String getDiscustomerPhone() {
        return discustomerPhone;
    }

    public void setDiscustomerPhone(String discustomerPhone) {
        this.discustomerPhone = discustomerPhone;
    }

    public String getDispatchCustomerAddress() {
        return dispatchCustomerAddress;
    }

    public void setDispatchCustomerAddress(String dispatchCustomerAddress) {
        this.dispatchCustomerAddress = dispatchCustomerAddress;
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

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getOrderOrderStatus() {
        return orderOrderStatus;
    }

    public void setOrderOrderStatus(String orderOrderStatus) {
        this.orderOrderStatus = orderOrderStatus;
    }

    public String getOrderOrderStatusName() {
        return orderOrderStatusName;
    }

    public void setOrderOrderStatusName(String orderOrderStatusName) {
        this.orderOrderStatusName = orderOrderStatusName;
    }

    public String getDelieveredLatitude() {
        return delieveredLatitude;
    }

    public void setDelieveredLatitude(String delieveredLatitude) {
        this.delieveredLatitude = delieveredLatitude;
    }

    public String getDelieveredLongitude() {
        return delieveredLongitude;
    }

    public void setDelieveredLongitude(String delieveredLongitude) {
        this.delieveredLongitude = delieveredLongitude;
    }

    public String getClientLatitude() {
        return clientLatitude;
    }

    public void setClientLatitude(String clientLatitude) {
        this.clientLatitude = clientLatitude;
    }

    public String getClientLongitude() {
        return clientLongitude;
    }

    public void setClientLongitude(String clientLongitude) {
        this.clientLongitude = clientLongitude;
    }

    public String getDistanceToClient() {
        return distanceToClient;
    }

    public void setDistanceToClient(String distanceToClient) {
        this.distanceToClient = distanceToClient;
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

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    public String getDeliverystaffMobile() {
        return deliverystaffMobile;
    }

    public void setDeliverystaffMobile(String deliverystaffMobile) {
        this.deliverystaffMobile = deliverystaffMobile;
    }

    public String getDeliverystaffPoints() {
        return deliverystaffPoints;
    }

    public void setDeliverystaffPoints(String deliverystaffPoints) {
        this.deliverystaffPoints = deliverystaffPoints;
    }

    public String getCustomerPoints() {
        return customerPoints;
    }

    public void setCustomerPoints(String customerPoints) {
        this.customerPoints = customerPoints;
    }

    public int getLatestHomeTime() {
        return latestHomeTime;
    }

    public void setLatestHomeTime(int latestHomeTime) {
        this.latestHomeTime = latestHomeTime;
    }
}
