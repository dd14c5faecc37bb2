/*
 * Carries the data submitted for one transport fee bill. This covers its fee code, submit type and
 * adjust flag, an AdjustedTransDataDto with the adjusted page parameters, the operator pin and
 * remark, three lists of photo strings, and an abnormal type with its remark. It is a plain bean:
 * getters and setters only store and return values, with no validation or conversion, and any
 * field not set stays null.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.util.List;

public class SubmitedTransDataDto {
    /**
     * 运输计费码
     */
    private String transFeeCode;

    /**
     * 调整类型
     */
    private Integer submitType;

    /**
     * 是否已调整
     */
    private Integer adjustFlag;

    /**
     * 调整使用的页面参数
     */
    private AdjustedTransDataDto adjustedTransDataDto;

    /**
     * 操作者pin
     */
    private String pin;

    /**
     * 备注
     */
    private String remark;

    /**
     * 装车清单图片
     */
    private List<String> loadPhotos;

    /**
     * 满载签收单图片
     */
    private List<String> vehicleReceiptBillPhotos;

    /**
     * 卸货签收单
     */
    private List<String> signInReceiptBillPhotos;

    /**
     * 异常类型
     */
    private Integer abnormalType;

    /**
     * 异常备注
     */
    private String abnormalRemark;

    /**
     * Fills only the three photo lists and keeps the given list references as they are. Later
     * changes the caller makes to those lists show through the getters, and all other fields
     * remain null.
     */
    public SubmitedTransDataDto(List<String> loadPhotos, List<String> vehicleReceiptBillPhotos, List<String> signInReceiptBillPhotos) {
        this.loadPhotos = loadPhotos;
        this.vehicleReceiptBillPhotos = vehicleReceiptBillPhotos;
        this.signInReceiptBillPhotos = signInReceiptBillPhotos;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public SubmitedTransDataDto() {
    }

    public String getTransFeeCode() {
        return transFeeCode;
    }

    public void setTransFeeCode(String transFeeCode) {
        this.transFeeCode = transFeeCode;
    }

    public Integer getSubmitType() {
        return submitType;
    }

    public void setSubmitType(Integer submitType) {
        this.submitType = submitType;
    }

    public AdjustedTransDataDto getAdjustedTransDataDto() {
        return adjustedTransDataDto;
    }

    public void setAdjustedTransDataDto(AdjustedTransDataDto adjustedTransDataDto) {
        this.adjustedTransDataDto = adjustedTransDataDto;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's contents;
     * the two other photo getters behave the same way.
     */
    public List<String> getLoadPhotos() {
        return loadPhotos;
    }

    public void setLoadPhotos(List<String> loadPhotos) {
        this.loadPhotos = loadPhotos;
    }

    public List<String> getVehicleReceiptBillPhotos() {
        return vehicleReceiptBillPhotos;
    }

    public void setVehicleReceiptBillPhotos(List<String> vehicleReceiptBillPhotos) {
        this.vehicleReceiptBillPhotos = vehicleReceiptBillPhotos;
    }

    public List<String> getSignInReceiptBillPhotos() {
        return signInReceiptBillPhotos;
    }

    public void setSignInReceiptBillPhotos(List<String> signInReceiptBillPhotos) {
        this.signInReceiptBillPhotos = signInReceiptBillPhotos;
    }

    public Integer getAdjustFlag() {
        return adjustFlag;
    }

    public void setAdjustFlag(Integer adjustFlag) {
        this.adjustFlag = adjustFlag;
    }

    public Integer getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(Integer abnormalType) {
        this.abnormalType = abnormalType;
    }

    public String getAbnormalRemark() {
        return abnormalRemark;
    }

    public void setAbnormalRemark(String abnormalRemark) {
        this.abnormalRemark = abnormalRemark;
    }
}
