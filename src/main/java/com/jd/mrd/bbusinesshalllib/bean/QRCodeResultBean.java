/*
 * Serializable reply reporting whether a QR payment went through, as a status code and message
 * with no other logic.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 二维码支付结果，resultCode 1 支付成功
 */
public class QRCodeResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, which is not the success value 1, so an unset result never reads as success.
     */
    private int resultCode;
    private String resultMessage;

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

}
