/*
 * Serializable result for showing pay ways: a main list and a bottom list of PayWayInfo,
 * password-change URLs, a biz id, an account parameter and a flag for whether the request came
 * from settings. It holds data only, through private fields with getters and setters.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShowPayWayResultData implements Serializable {
    /**
     * The getter returns this same list object, so changes made by a caller show up here.
     */
    private ArrayList<PayWayInfo> payWayInfoList;
    /**
     * Kept apart from payWayInfoList; it may be null when not set.
     */
    private ArrayList<PayWayInfo> bottomPayWayInfoList;
    private String modifyPwdUrl;
    private String modifyPcPwdUrl;
    private String bizId;
    /**
     * Defaults to false until setFromSetting is called.
     */
    private boolean fromSetting = false;
    private String accountParam;;



    public String getAccountParam() {
        return accountParam;
    }

    public String getBizId() {
        return bizId;
    }

    public ArrayList<PayWayInfo> getBottomPayWayInfoList() {
        return bottomPayWayInfoList;
    }

    public String getModifyPcPwdUrl() {
        return modifyPcPwdUrl;
    }

    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    public ArrayList<PayWayInfo> getPayWayInfoList() {
        return payWayInfoList;
    }

    public boolean isFromSetting() {
        return fromSetting;
    }

    public void setAccountParam(String accountParam) {
        this.accountParam = accountParam;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBottomPayWayInfoList(ArrayList<PayWayInfo> bottomPayWayInfoList) {
        this.bottomPayWayInfoList = bottomPayWayInfoList;
    }

    public void setFromSetting(boolean fromSetting) {
        this.fromSetting = fromSetting;
    }

    public void setModifyPcPwdUrl(String modifyPcPwdUrl) {
        this.modifyPcPwdUrl = modifyPcPwdUrl;
    }

    public void setModifyPwdUrl(String modifyPwdUrl) {
        this.modifyPwdUrl = modifyPwdUrl;
    }

    public void setPayWayInfoList(ArrayList<PayWayInfo> payWayInfoList) {
        this.payWayInfoList = payWayInfoList;
    }
}
