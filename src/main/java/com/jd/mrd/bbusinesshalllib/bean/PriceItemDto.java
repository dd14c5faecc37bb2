/*
 * Serializable fee line with a type code, its display name and a double amount; FreightDetailDto
 * holds a list of these. There is no logic beyond getters and setters, and amount defaults to 0.0.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 一项费用
 */
public class PriceItemDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String feeType;
    private String feeTypeName;
    private double amount;

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
