/*
 * Serializable cash payment result: a string code and message plus a transaction amount, all set
 * and read through plain accessors.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 现金支付信息，resultCode "1" 为成功
 */
public class CashPayInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resultCode;
    private String resultMessage;
    /**
     * This is a primitive double, so an unset amount reads 0.0 and cannot be told apart from a
     * real zero amount.
     */
    private double trxAmount;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public double getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(double trxAmount) {
        this.trxAmount = trxAmount;
    }

}
