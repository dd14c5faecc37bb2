/*
 * Pairs one paid payment application number with its pay type code.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.io.Serializable;

/**
 * 已支付的支付单，payType为"01"表示一种支付方式（对应支付类型6），其余对应5
 */
public class PayedAppNo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payAppNo;

    /**
     * Kept as a string, so "01" and "1" are different values, and only an exact "01" matches the
     * first case in the class comment.
     */
    private String payType;

    public String getPayAppNo() {
        return payAppNo;
    }

    public void setPayAppNo(String payAppNo) {
        this.payAppNo = payAppNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
