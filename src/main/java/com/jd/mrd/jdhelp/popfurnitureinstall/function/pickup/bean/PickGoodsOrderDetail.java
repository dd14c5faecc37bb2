/*
 * Serializable value holder for one pick-up order detail, with only getters and setters. Every
 * field is a String and stays null until set, so flags are compared as text. Compared with
 * PickOrderDetailInfo, it has no carrier status, appointment, reservation or verification fields,
 * and it names the carrier number logisticsNo and the address ladeAddr.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean;

import java.io.Serializable;

/**
 * 取货单详情：服务单号、订单号、运单号、承运商与提货地址、承运商电话、商品和客户
 */
public class PickGoodsOrderDetail implements Serializable {

    private String billNo;
    private String orderId;
    /**
     * Named logisticsNo here but logisticsId in PickOrderDetailInfo, so code that fills one bean
     * from the other has to map the names itself.
     */
    private String logisticsNo;
    private String logisticsName;
    /**
     * Named ladeAddr here and logisticsAddr in PickOrderDetailInfo.
     */
    private String ladeAddr;
    private String logisticsTel;
    private String productName;
    private String productCategoryName;
    private String productBrandName;
    private String customerName;
    private String customerPhone;
    private String customerAddress;
    /**
     * A text flag like the isException fields of PickGoodOrder and PickOrderDetailInfo; compare
     * with the constant first so a null field does not throw.
     */
    private String isException;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLadeAddr() {
        return ladeAddr;
    }

    public void setLadeAddr(String ladeAddr) {
        this.ladeAddr = ladeAddr;
    }

    public String getLogisticsTel() {
        return logisticsTel;
    }

    public void setLogisticsTel(String logisticsTel) {
        this.logisticsTel = logisticsTel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getIsException() {
        return isException;
    }

    public void setIsException(String isException) {
        this.isException = isException;
    }
}
