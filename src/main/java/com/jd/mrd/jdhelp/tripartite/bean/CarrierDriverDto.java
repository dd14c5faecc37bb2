/*
 * Serializable, mutable record of a carrier (code, name and type) together with one driver's
 * account, name, mobile, id-card number and owner, with plain getters and setters and no checks.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.io.Serializable;

/**
 * 三方承运商及司机信息
 */
public class CarrierDriverDto implements Serializable {

    // 承运商编码
    private String carrierCode;

    // 承运商名称
    private String carrierName;

    // 承运商类型
    private int carrierType;

    // 司机账号编码
    private String accountCode;

    // 司机姓名
    private String driverName;

    // 司机手机号
    private String driverMobile;

    // 司机身份证号
    private String driverIdCard;

    // 车主
    private String owner;

    /**
     * The getters and setters pass values in and out unchanged; no field is trimmed or validated.
     */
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
     * carrierType is a primitive int, so a record whose type was never set reads 0 and cannot be
     * told apart from a type coded 0; every other field is a String and reads null instead.
     */
    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverIdCard() {
        return driverIdCard;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
