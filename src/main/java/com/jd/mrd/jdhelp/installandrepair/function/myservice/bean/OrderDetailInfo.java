package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import java.io.Serializable;

/**
 * 安维工单详情：客户、商品、派单人、预约时间、服务码、送装与客户位置
 */
public class OrderDetailInfo implements Serializable {

    private String orderId;
    private String productSKU;
    private String productCategoryName;
    private String productBrandName;
    private String customerName;
    private String customerMobile;
    private String customerAddress;
    private int customerLevel;
    private String faultDesc;
    private String remark;
    private String dispatchCustomerName;
    private String dispatchCustomerMobile;
    private String dispatchCustomerPhone;
    private String dispatchCustomerAddress;
    private String serviceDate;
    private String serviceTime;
    private String serverCode;
    private String orderOrderStatus;
    private String orderOrderStatusName;
    private String delieveredLatitude;
    private String delieveredLongitude;
    private String clientLatitude;
    private String clientLongitude;
    private String distanceToClient;
    private String deliveryTime;
    private String estimatedDeliveryTime;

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

    public String getDispatchCustomerPhone() {
        return dispatchCustomerPhone;
    }

    public void setDispatchCustomerPhone(String dispatchCustomerPhone) {
        this.dispatchCustomerPhone = dispatchCustomerPhone;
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
}
