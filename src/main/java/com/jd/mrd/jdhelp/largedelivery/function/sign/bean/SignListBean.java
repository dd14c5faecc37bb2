/*
 * Row model of three strings, filled in refreshSignList from either an API OrderInfo or a local
 * PS_SignOrders record.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

public class SignListBean {

    private String orderId;
    private String recievePerson;
    private String signInTime;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRecievePerson() {
        return recievePerson;
    }

    public void setRecievePerson(String recievePerson) {
        this.recievePerson = recievePerson;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }
}
