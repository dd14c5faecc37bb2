/*
 * Gathers a carrier name and phone, a return type as text, a code and a list of return orders into
 * one save request. It stores the values without checks.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;

import java.util.List;

public class ReturnGoodRequestSaveBean {
    private String carrier;
    private String carrierTel;
    private String returnType;
    private String tcCode;
    /**
     * Elements are the ReturnGoodPurchaseOrderBean imported from the reservationtcandstorehouse
     * bean package, not the class of that name in this package. The list starts null until set.
     */
    private List<ReturnGoodPurchaseOrderBean> returnBookParams;

    public String getCarrier() {
        return carrier;
    }

    public String getCarrierTel() {
        return carrierTel;
    }

    public List<ReturnGoodPurchaseOrderBean> getReturnBookParams() {
        return returnBookParams;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getTcCode() {
        return tcCode;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCarrierTel(String carrierTel) {
        this.carrierTel = carrierTel;
    }

    public void setReturnBookParams(List<ReturnGoodPurchaseOrderBean> returnBookParams) {
        this.returnBookParams = returnBookParams;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }
}
