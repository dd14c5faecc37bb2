/*
 * Holds one order's number, with getter and setter, and a weight that callers can only set.
 */
package com.jd.mrd.bbusinesshalllib.print;

/**
 * 运单息单
 */
public class TransbillOrderInfo {
    private String orderNo;
    private double weight;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }


}
