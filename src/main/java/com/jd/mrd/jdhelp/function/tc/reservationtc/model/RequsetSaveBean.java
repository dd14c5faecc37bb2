/*
 * Gathers a carrier name and phone, a code, a name and a list of purchase orders into one save
 * request. It only stores values and performs no checks.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;

import java.util.List;

public class RequsetSaveBean {
    private String carrier;
    private String carrierTel;
    /**
     * Elements are the PurchaseOrderBean imported from the reservationtcandstorehouse bean
     * package, not the class of that name in this package. The setter keeps the caller's list
     * reference as is.
     */
    private List<PurchaseOrderBean> poBookParams;
    private String tcCode;
    private String tcName;

    public String getCarrier() {
        return carrier;
    }

    public String getCarrierTel() {
        return carrierTel;
    }

    public List<PurchaseOrderBean> getPoBookParams() {
        return poBookParams;
    }

    public String getTcCode() {
        return tcCode;
    }

    public String getTcName() {
        return tcName;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCarrierTel(String carrierTel) {
        this.carrierTel = carrierTel;
    }

    public void setPoBookParams(List<PurchaseOrderBean> poBookParams) {
        this.poBookParams = poBookParams;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }


}
