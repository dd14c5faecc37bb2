/*
 * Carries a change to an existing delivery booking: which booking, the carrier and phone, the
 * chosen TC by code and name, and the purchase order lines to book.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.List;

/**
 * 修改送货预约入参：预约单号、承运人及电话、TC 编码名称和采购单预约明细
 */
public class RequsetModifyBean {

    /**
     * Identifies the booking being changed, kept as a string.
     */
    private String bookID;
    private String carrier;
    private String carrierTel;
    private String tcCode;
    private String tcName;
    /**
     * Purchase order booking lines, stored by reference exactly as passed, so a null list stays
     * null.
     */
    private List<PurchaseOrderBean> poBookParams;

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

    public String getTcCode() {
        return tcCode;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public List<PurchaseOrderBean> getPoBookParams() {
        return poBookParams;
    }

    public void setPoBookParams(List<PurchaseOrderBean> poBookParams) {
        this.poBookParams = poBookParams;
    }

}
