/*
 * Serializable bean for one fee line of a settlement, pairing a fee type name with an amount.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.io.Serializable;

/**
 * 结算单的费用项
 */
public class TransChargingItemDto implements Serializable {

    // 费用名称
    private String feeTypeName;

    // 金额（元）
    private Double amount;

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    /**
     * The amount is a boxed Double, so a missing amount comes back as null, and auto-unboxing it
     * throws NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
