/*
 * Work-order detail for this module. It extends the shared order detail with customer level,
 * service code, delivery status, delivery and customer coordinates, distance, and delivery times.
 * All the added fields are plain carriers without logic.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

/**
 * 安维工单详情：在 function 版工单详情（客户、商品、派单人、预约时间）上加客户等级、服务码、
 * 工单状态、送装与客户位置、距离和送货时间
 */
public class OrderDetailInfo extends com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderDetailInfo {

    /**
     * Primitive int, so a level that is missing from the response reads as 0.
     */
    private int customerLevel;
    private String serverCode;
    /**
     * The raw delivery status code. getPrintStatusText treats "7" as delivered and any other
     * value, null included, as not delivered.
     */
    private String orderOrderStatus;
    /**
     * Display name of the same status as sent by the server, kept apart from the code above.
     */
    private String orderOrderStatusName;
    /**
     * Delivery-point coordinates kept as strings; they must be parsed before any distance math.
     */
    private String delieveredLatitude;
    private String delieveredLongitude;
    /**
     * Customer coordinates, also kept as strings.
     */
    private String clientLatitude;
    private String clientLongitude;
    /**
     * Distance as text, in whatever form the server sends it.
     */
    private String distanceToClient;
    /**
     * Actual and estimated delivery times, stored as unparsed strings.
     */
    private String deliveryTime;
    private String estimatedDeliveryTime;

    public int getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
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
