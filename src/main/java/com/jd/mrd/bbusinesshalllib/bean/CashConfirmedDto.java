/*
 * Serializable result of a cash confirmation, holding a code and a message as strings.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 现金收款确认结果，resultCode "1" 为成功
 */
public class CashConfirmedDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The code is a string, so a success check must match "1" as text; null means no code was set.
     */
    private String resultCode;
    private String resultMessage;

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

}
