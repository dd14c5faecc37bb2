/*
 * Holds an order number and its delivery time, both as text.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import java.io.Serializable;

/**
 * 超时订单（妥投或取件）
 */
public class DeliveryOuttimeOrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;

    /**
     * Text, not a Date, so nothing is parsed here and any format passes through.
     */
    private String deliveryTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
