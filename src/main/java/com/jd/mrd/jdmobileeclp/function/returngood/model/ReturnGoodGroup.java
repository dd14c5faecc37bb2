/*
 * Plain data holder for one return order: the same four String header fields as ReturnGoodHeader
 * plus its list of ReturnGoodItem. The item list starts as an empty ArrayList, so getItems is
 * non-null until setItems replaces it. setItems stores the given list as is, null included,
 * without copying.
 */
package com.jd.mrd.jdmobileeclp.function.returngood.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张退货单：单头和它的商品
 */
public class ReturnGoodGroup {

    /** 退货单号 */
    private String orderNo;

    /** 退货时间 */
    private String orderDate;

    /** 客户 */
    private String userName;

    /** 客户电话 */
    private String userPhone;

    /** 退货商品 */
    private List<ReturnGoodItem> items = new ArrayList<ReturnGoodItem>();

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

    public List<ReturnGoodItem> getItems() {
        return items;
    }

    public void setItems(List<ReturnGoodItem> items) {
        this.items = items;
    }
}
