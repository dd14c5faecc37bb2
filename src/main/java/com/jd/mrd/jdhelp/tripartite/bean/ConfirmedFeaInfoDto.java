/*
 * A plain holder for a settlement confirmation: its code, a pin value, a fee-error flag and the
 * error application form as a string. hasFeeError is a boxed Boolean, so it has three states:
 * true, false, or null when unset.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class ConfirmedFeaInfoDto {

    //结算单编号
    private String transFeeCode;

    private String pin;

    //有费用异常
    private Boolean hasFeeError;

    //异常申请表单
    private String errorFeeApplyInfo;

    public String getTransFeeCode() {
        return transFeeCode;
    }

    public void setTransFeeCode(String transFeeCode) {
        this.transFeeCode = transFeeCode;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Boolean getHasFeeError() {
        return hasFeeError;
    }

    public void setHasFeeError(Boolean hasFeeError) {
        this.hasFeeError = hasFeeError;
    }

    public String getErrorFeeApplyInfo() {
        return errorFeeApplyInfo;
    }

    public void setErrorFeeApplyInfo(String errorFeeApplyInfo) {
        this.errorFeeApplyInfo = errorFeeApplyInfo;
    }
}
