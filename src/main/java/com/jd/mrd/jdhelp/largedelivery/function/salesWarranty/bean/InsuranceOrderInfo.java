/*
 * One order that can be offered an extended warranty recommendation, with order and waybill
 * numbers, customer contact fields and a status code.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.io.Serializable;

/**
 * 可推荐延保的订单；orderInsuranceStatus：0不可推荐，1可推荐，2已推荐
 */
public class InsuranceOrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * jdOrderNo and waybillCode are independent strings; nothing here links or validates them.
     */
    private String jdOrderNo;

    private String waybillCode;

    private String customerName;

    private String customerTel;

    private String customerAddress;

    /**
     * Primitive int, so a status that was never set reads 0, the same as the not-recommendable
     * value; values outside 0 to 2 are stored unchanged.
     */
    private int orderInsuranceStatus;

    public String getJdOrderNo() {
        return jdOrderNo;
    }

    public void setJdOrderNo(String jdOrderNo) {
        this.jdOrderNo = jdOrderNo;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public int getOrderInsuranceStatus() {
        return orderInsuranceStatus;
    }

    public void setOrderInsuranceStatus(int orderInsuranceStatus) {
        this.orderInsuranceStatus = orderInsuranceStatus;
    }
}
