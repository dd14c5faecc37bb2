/*
 * Carries a change to an existing return booking: which booking, the carrier and phone, the return
 * type, the TC code and the return order lines.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.List;

/**
 * 修改退货预约入参：预约单号、承运人及电话、退货方式（1 TC、2 库房）、TC 编码和退货单明细
 */
public class ReturnGoodRequestModifyBean {

    private String bookID;
    private String carrier;
    private String carrierTel;
    /**
     * Kept as a string code and not checked here, so any value passes through unchanged.
     */
    private String returnType;
    /**
     * Only the TC code is carried; unlike the delivery change request there is no TC name field.
     */
    private String tcCode;
    /**
     * Return order lines, stored by reference exactly as passed, so a null list stays null.
     */
    private List<ReturnGoodPurchaseOrderBean> returnBookParams;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrierTel() {
        return carrierTel;
    }

    public void setCarrierTel(String carrierTel) {
        this.carrierTel = carrierTel;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getTcCode() {
        return tcCode;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }

    public List<ReturnGoodPurchaseOrderBean> getReturnBookParams() {
        return returnBookParams;
    }

    public void setReturnBookParams(List<ReturnGoodPurchaseOrderBean> returnBookParams) {
        this.returnBookParams = returnBookParams;
    }

}
