/*
 * Plain parameter holder pairing an approval status with the operator pin; both fields are public,
 * nullable and can be set directly.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class TransChargingBillParamDto {
    /**
     * 审批状态
     */
    public Integer approveStatus;

    /**
     * 操作者pin
     */
    public String pin;

    public TransChargingBillParamDto(Integer approveStatus, String pin) {
        this.approveStatus = approveStatus;
        this.pin = pin;
    }

    public TransChargingBillParamDto() {
    }
}
