/*
 * Serializable feedback record holding an order number, an order id and a delivery result, all
 * stored as strings.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import java.io.Serializable;

/**
 * 送装异常反馈：订单号、订单 id 和妥投结果
 */
public class DeliveriedResultFeedBackDto implements Serializable {

    /**
     * Order number and order id are separate fields, and nothing here keeps the two in step.
     */
    private String orderno;
    private String orderId;
    private String deliveriedResult;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveriedResult() {
        return deliveriedResult;
    }

    public void setDeliveriedResult(String deliveriedResult) {
        this.deliveriedResult = deliveriedResult;
    }
}
