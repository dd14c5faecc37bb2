/*
 * Plain serializable set of order parameters for the payment cashier, with one string field,
 * getter and setter per form field. Nothing here formats, signs or validates the values, so
 * callers must fill every field in the form the cashier expects. No serialVersionUID is declared,
 * so the JVM derives one from the class shape, and adding or renaming a field breaks reading back
 * instances serialized earlier.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

/**
 * 满意付收银台下单参数（提交到收银台的表单字段）
 */
public class BasePayOrderInfo implements Serializable {

    private String version;
    private String merchant;
    private String tradeNum;
    private String tradeName;
    /**
     * The trade time is a string with no format enforced here, unlike TaskDate, whose comment
     * names a format.
     */
    private String tradeTime;
    /**
     * The amount is kept as text, so no rounding or arithmetic happens in this class; the caller
     * decides the unit and the formatting.
     */
    private String amount;
    private String orderType;
    private String industryCategoryCode;
    private String currency;
    /**
     * Passed through unchanged; this bean never builds or checks the URL.
     */
    private String notifyUrl;
    private String userId;
    /**
     * Stored as given; nothing here computes the signature, so any field changed after signing
     * leaves it stale.
     */
    private String sign;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getIndustryCategoryCode() {
        return industryCategoryCode;
    }

    public void setIndustryCategoryCode(String industryCategoryCode) {
        this.industryCategoryCode = industryCategoryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
