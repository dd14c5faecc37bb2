/*
 * Serializable filter for an order-history lookup by carrier user code and carrier type, with
 * getters and setters only.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 开单历史查询条件
 */
public class ReceiveOrderHistoryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String carrierUserCode;
    /**
     * Primitive int, so an unset type reads as 0 rather than null and cannot be told apart from an
     * explicit 0.
     */
    private int carrierType;

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

}
