/*
 * One recharge history entry: the order id, the amount in yuan as text, a numeric status, and the
 * payment time as text.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import java.io.Serializable;

/**
 * 充值记录；orderStatus：1待支付，2充值中，3充值成功，4已取消，5交易失败
 */
public class RechargeHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderId;

    /**
     * Yuan as a string, for example "30.00"; unlike the payment beans it is not in fen, so it is
     * not divided by 100.
     */
    private String orderAmountYuan;

    /**
     * Primitive int, so a status that was never set reads 0, which matches none of the five listed
     * codes.
     */
    private int orderStatus;

    private String payTimeString;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderAmountYuan() {
        return orderAmountYuan;
    }

    public void setOrderAmountYuan(String orderAmountYuan) {
        this.orderAmountYuan = orderAmountYuan;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayTimeString() {
        return payTimeString;
    }

    public void setPayTimeString(String payTimeString) {
        this.payTimeString = payTimeString;
    }
}
