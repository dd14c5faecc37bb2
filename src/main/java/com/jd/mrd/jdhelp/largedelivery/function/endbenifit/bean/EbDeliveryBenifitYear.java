/*
 * Pairs a month number with that month's income amount.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 某年某月的收益
 */
public class EbDeliveryBenifitYear implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed and null until set; no range is enforced.
     */
    private Integer month;

    /**
     * BigDecimal keeps the amount's decimals exact.
     */
    private BigDecimal income;

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }
}
