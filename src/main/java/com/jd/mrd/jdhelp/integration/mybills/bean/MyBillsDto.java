/*
 * Pairs one fee type name with its amount, both as text.
 */
package com.jd.mrd.jdhelp.integration.mybills.bean;

/**
 * 账单中一种费用：费用类型名称和金额（整数文本）
 */
public class MyBillsDto {

    private String feeTypeStr; // 费用类型
    /**
     * Text, not a number: sums or comparisons need parsing first, and parsing fails on null.
     */
    private String costall; // 金额

    public String getFeeTypeStr() {
        return feeTypeStr;
    }

    public void setFeeTypeStr(String feeTypeStr) {
        this.feeTypeStr = feeTypeStr;
    }

    public String getCostall() {
        return costall;
    }

    public void setCostall(String costall) {
        this.costall = costall;
    }
}
