/*
 * Header-row entry of the return list: four String fields with unchecked getters and setters.
 * Implementing ReturnGoodEntry lets it sit in the same list as the items, and ReturnGoodAdapter
 * tells the two apart by an instanceof ReturnGoodHeader check alone.
 */
package com.jd.mrd.jdmobileeclp.function.returngood.model;

/**
 * 退货列表里的单头行
 */
public class ReturnGoodHeader implements ReturnGoodEntry {

    /** 退货单号 */
    private String orderNo;

    /** 退货时间 */
    private String orderDate;

    /** 客户 */
    private String userName;

    /** 客户电话 */
    private String userPhone;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
