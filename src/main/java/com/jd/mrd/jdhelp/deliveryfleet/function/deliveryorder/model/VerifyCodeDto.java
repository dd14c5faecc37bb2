/*
 * Mutable holder that pairs a verification code with a transport bill code.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model;

/**
 * 验证码校验类
 */

public class VerifyCodeDto {

    private String verifyCode;
    private String transbillCode;

    public VerifyCodeDto() {
    }

    /**
     * verifyCode comes first and transbillCode second; both are Strings, so a swapped call still
     * compiles.
     */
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
