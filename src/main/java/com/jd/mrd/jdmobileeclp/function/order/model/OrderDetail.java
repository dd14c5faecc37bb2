/*
 * Bean for one order's details: header text fields, a list of OrderSku items and a list of
 * TraceItem records, each with a plain getter and setter. The lists are stored and returned as
 * given, so callers share the same instances. DelayedLoadTask reads getTraceList and skips when it
 * is null.
 */
package com.jd.mrd.jdmobileeclp.function.order.model;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail {

    /** 店铺名称 */
    private String shopName;

    /** 销售平台 */
    private String platform;

    /** 订单号 */
    private String orderId;

    /** 下单时间 */
    private String orderDate;

    /** 收货人 */
    private String userName;

    /** 收货人电话 */
    private String userPhone;

    /** 运单号 */
    private String waybillNo;

    /** 出库仓 */
    private String outWarehouse;

    /** 商品列表 */
    private List<OrderSku> skuList;

    /** 订单跟踪 */
    private List<TraceItem> traceList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getOutWarehouse() {
        return outWarehouse;
    }

    public void setOutWarehouse(String outWarehouse) {
        this.outWarehouse = outWarehouse;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<OrderSku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<OrderSku> skuList) {
        this.skuList = skuList;
    }

    public List<TraceItem> getTraceList() {
        return traceList;
    }

    /**
     * Keeps the caller's list; any later change to it shows up in the trace rows inflated after
     * that point.
     */
    public void setTraceList(List<TraceItem> traceList) {
        this.traceList = traceList;
    }
}
