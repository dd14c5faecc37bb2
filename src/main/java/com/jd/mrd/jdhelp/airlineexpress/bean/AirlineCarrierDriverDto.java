/*
 * Serializable record of a carrier and one of its accounts: codes and names as strings, with
 * carrier type, category and account type as int codes.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.io.Serializable;

/**
 * 航空承运商及人员信息
 */
public class AirlineCarrierDriverDto implements Serializable {

    // 承运商编码
    private String carrierCode;
    // 承运商名称
    private String carrierName;
    // 承运商类型
    private int carrierType;
    // 承运商类别
    private int carrierCategory;
    // 账号类型
    private int accountType;
    // 人员编码
    private String accountCode;
    // 人员名称
    private String accountName;

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * The int code fields are primitives, so any of them reads 0 when never set rather than null.
     */
    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public int getCarrierCategory() {
        return carrierCategory;
    }

    public void setCarrierCategory(int carrierCategory) {
        this.carrierCategory = carrierCategory;
    }

    /**
     * Account type is a separate code from carrierType and carrierCategory, and the class does not
     * tie them together.
     */
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * The account code and name identify the person, while carrierCode identifies the carrier the
     * account belongs to.
     */
    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
