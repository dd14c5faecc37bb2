/*
 * Serializable result of a pay-way settings query with private fields and plain getters and
 * setters: whether the way can be switched or is open, whether switching or closing needs a check,
 * the check type, a next step, a biz token key, URLs for protocols and password changes,
 * small-free channel info and a PaySetInfo. needCheckPassword is the one method with logic,
 * deciding from checkType whether a password check is needed. Object fields stay null until their
 * setter is called.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PayWayResultData implements Serializable{
    /**
     * Read through getIsCanSwitch and written through setCanSwitch, so the getter and setter names
     * do not match each other.
     */
    private boolean canSwitch;
    private String bizTokenKey;
    /**
     * May be null when not set; getSmallFreeInfo returns the stored list itself rather than a
     * copy.
     */
    private List<ChannelAvailability> smallFreeInfo;
    private String modifyPwdUrl;
    /**
     * Read by needCheckPassword; only "pcPwd" and "pwd" mean a password check.
     */
    private String checkType;
    private String protocolUrl;
    private boolean switchShouldCheck;
    private boolean closeShouldCheck;
    private String nextStep;
    /**
     * Exposed as isOpen() and setOpen(boolean).
     */
    private boolean isOpen;
    private String remark;
    private String openSmallFreeId;
    private String modifyPcPwdUrl;
    /**
     * The field name is spelled "Protocal", and its accessors use the same spelling.
     */
    private String fingerPrintProtocalUrl;

    private PaySetInfo paySetInfo;

    public String getBizTokenKey() {
        return bizTokenKey;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getFingerPrintProtocalUrl() {
        return fingerPrintProtocalUrl;
    }

    public boolean getIsCanSwitch() {
        return canSwitch;
    }

    public String getModifyPcPwdUrl() {
        return modifyPcPwdUrl;
    }

    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getOpenSmallFreeId() {
        return openSmallFreeId;
    }

    public PaySetInfo getPaySetInfo(){
        return paySetInfo;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getRemark() {
        return remark;
    }

    public List<ChannelAvailability> getSmallFreeInfo() {
        return smallFreeInfo;
    }

    public boolean isCloseShouldCheck() {
        return closeShouldCheck;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSwitchShouldCheck() {
        return switchShouldCheck;
    }

    /**
     * Case-sensitive: "pcPwd" or "pwd" give true, while "PWD", "" or null give false, since
     * StringUtils.isEmpty is checked first.
     */
    public boolean needCheckPassword(){
        return !StringUtils.isEmpty(checkType) && (checkType.equals("pcPwd") || checkType.equals("pwd"));
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    public void setCanSwitch(boolean canSwitch) {
        this.canSwitch = canSwitch;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setCloseShouldCheck(boolean closeShouldCheck) {
        this.closeShouldCheck = closeShouldCheck;
    }

    public void setFingerPrintProtocalUrl(String fingerPrintProtocalUrl) {
        this.fingerPrintProtocalUrl = fingerPrintProtocalUrl;
    }

    public void setModifyPcPwdUrl(String modifyPcPwdUrl) {
        this.modifyPcPwdUrl = modifyPcPwdUrl;
    }

    public void setModifyPwdUrl(String modifyPwdUrl) {
        this.modifyPwdUrl = modifyPwdUrl;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOpenSmallFreeId(String openSmallFreeId) {
        this.openSmallFreeId = openSmallFreeId;
    }

    public void setPaySetInfo(PaySetInfo paySetInfo) {
        this.paySetInfo = paySetInfo;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallFreeInfo(List<ChannelAvailability> smallFreeInfo) {
        this.smallFreeInfo = smallFreeInfo;
    }

    public void setSwitchShouldCheck(boolean switchShouldCheck) {
        this.switchShouldCheck = switchShouldCheck;
    }
}
