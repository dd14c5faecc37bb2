/*
 * Cash confirmation result: the inherited code decides success or failure, and message explains a
 * failure.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

/**
 * 现金支付确认结果，失败时message为原因
 */
public class LDCashConfirmResponseBean extends JDJRResponseBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
