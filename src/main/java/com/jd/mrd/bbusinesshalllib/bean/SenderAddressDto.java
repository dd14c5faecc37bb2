/*
 * Holds a sender address split into province, city, county and town, each as a code field and a
 * matching name field, plus the street address and a full address string. It also carries
 * businessHallNo and businessHallName, the business hall the address belongs to. It is a plain
 * Serializable bean whose fields are reached only through getters and setters, and it neither
 * builds senderFullAddress from the parts nor checks that the codes and names agree.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 寄件地址校验，返回所属营业厅
 */
public class SenderAddressDto implements Serializable {

    /**
     * Fixed version id, so Java serialization accepts instances across builds while field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each administrative level is a pair: a code field followed by its display name, each set on
     * its own.
     */
    private String senderProvince;
    private String senderProvinceName;
    private String senderCity;
    private String senderCityName;
    private String senderCounty;
    private String senderCountyName;
    private String senderTown;
    private String senderTownName;
    /**
     * The detailed address is kept apart from senderFullAddress, and no code here derives one from
     * the other.
     */
    private String senderAddress;
    private String senderFullAddress;
    /**
     * The hall number and hall name are separate strings; nothing here checks that they refer to
     * the same hall.
     */
    private String businessHallNo;
    private String businessHallName;

    public String getSenderProvince() {
        return senderProvince;
    }

    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    public String getSenderProvinceName() {
        return senderProvinceName;
    }

    public void setSenderProvinceName(String senderProvinceName) {
        this.senderProvinceName = senderProvinceName;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
    }

    public String getSenderCounty() {
        return senderCounty;
    }

    public void setSenderCounty(String senderCounty) {
        this.senderCounty = senderCounty;
    }

    public String getSenderCountyName() {
        return senderCountyName;
    }

    public void setSenderCountyName(String senderCountyName) {
        this.senderCountyName = senderCountyName;
    }

    public String getSenderTown() {
        return senderTown;
    }

    public void setSenderTown(String senderTown) {
        this.senderTown = senderTown;
    }

    public String getSenderTownName() {
        return senderTownName;
    }

    public void setSenderTownName(String senderTownName) {
        this.senderTownName = senderTownName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderFullAddress() {
        return senderFullAddress;
    }

    public void setSenderFullAddress(String senderFullAddress) {
        this.senderFullAddress = senderFullAddress;
    }

    public String getBusinessHallNo() {
        return businessHallNo;
    }

    public void setBusinessHallNo(String businessHallNo) {
        this.businessHallNo = businessHallNo;
    }

    public String getBusinessHallName() {
        return businessHallName;
    }

    public void setBusinessHallName(String businessHallName) {
        this.businessHallName = businessHallName;
    }

}
