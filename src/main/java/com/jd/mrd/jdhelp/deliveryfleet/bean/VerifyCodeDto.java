/*
 * Holds a verification code together with the transport bill code it is paired with. It is a plain
 * mutable bean with a no-argument constructor, a two-value constructor, getters and setters.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

public class VerifyCodeDto {
    private String verifyCode;
    private String transbillCode;

    public VerifyCodeDto() {
    }

    public VerifyCodeDto(String verifyCode, String transbillCode) {
        this.verifyCode = verifyCode;
        this.transbillCode = transbillCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }
}
