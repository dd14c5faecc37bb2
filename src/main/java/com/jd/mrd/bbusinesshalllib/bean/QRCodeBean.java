/*
 * Serializable reply to a QR payment request: a status code and message, the QR content string and
 * the transaction amount, exposed through getters and setters only.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 二维码支付信息：resultCode 1 已支付，-1 获取异常
 */
public class QRCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, which is neither 1 nor -1, so an object whose code was never set reads as
     * neither paid nor failed.
     */
    private int resultCode;
    private String resultMessage;
    private String qrCode;
    private double trxAmount;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public double getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(double trxAmount) {
        this.trxAmount = trxAmount;
    }

}
