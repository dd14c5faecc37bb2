/*
 * Serializable aging query made of sender and receiver province, city, county and town strings
 * plus two result dates. The ReceiveOrderDto constructor copies the eight address fields from an
 * order and leaves both dates null. That lets the same object go out as a request and later carry
 * the dates through their setters. Plain getters and setters cover every field.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 按寄收地址查询时效：经济和特快的预计送达时间
 */
public class CityAgingReqDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String senderProvince;
    private String senderCity;
    private String senderCounty;
    private String senderTown;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private String receiverTown;
    /**
     * java.util.Date is mutable and the getter returns the stored instance, so a caller that
     * changes the returned Date also changes this object.
     */
    private Date economicDate;
    private Date accurateDate;

    /**
     * The no-argument constructor leaves every field null, for callers that fill the query through
     * setters.
     */
    public CityAgingReqDto() {
    }

    /**
     * dto must not be null, or the first getter call throws NullPointerException. The address
     * strings are copied by reference, with no trimming or checks.
     */
    public CityAgingReqDto(ReceiveOrderDto dto) {
        this.senderProvince = dto.getSenderProvince();
        this.senderCity = dto.getSenderCity();
        this.senderCounty = dto.getSenderCounty();
        this.senderTown = dto.getSenderTown();
        this.receiverProvince = dto.getReceiverProvince();
        this.receiverCity = dto.getReceiverCity();
        this.receiverCounty = dto.getReceiverCounty();
        this.receiverTown = dto.getReceiverTown();
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderCounty() {
        return senderCounty;
    }

    public void setSenderCounty(String senderCounty) {
        this.senderCounty = senderCounty;
    }

    public String getSenderTown() {
        return senderTown;
    }

    public void setSenderTown(String senderTown) {
        this.senderTown = senderTown;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public String getReceiverTown() {
        return receiverTown;
    }

    public void setReceiverTown(String receiverTown) {
        this.receiverTown = receiverTown;
    }

    public Date getEconomicDate() {
        return economicDate;
    }

    public void setEconomicDate(Date economicDate) {
        this.economicDate = economicDate;
    }

    public Date getAccurateDate() {
        return accurateDate;
    }

    public void setAccurateDate(Date accurateDate) {
        this.accurateDate = accurateDate;
    }

}
