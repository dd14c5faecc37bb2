/*
 * Serializable query holding a carriage plan code and a carrier user code. Each is stored and
 * returned as given through plain accessors, and both stay null until set.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 运输计划查询条件
 */
public class CarriagePlanDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String carriagePlanCode;
    private String carrierUserCode;

    public String getCarriagePlanCode() {
        return carriagePlanCode;
    }

    public void setCarriagePlanCode(String carriagePlanCode) {
        this.carriagePlanCode = carriagePlanCode;
    }

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

}
