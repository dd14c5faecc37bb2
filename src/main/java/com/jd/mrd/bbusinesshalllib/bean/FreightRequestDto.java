/*
 * Serializable fee-estimate request: sender and receiver province, city and county, plus gross
 * weight, gross volume, piece count and two fee fields. It can be built empty and filled through
 * setters, or seeded from a ReceiveOrderDto, which fills the region and size fields but not the
 * fees.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 预估运费请求：经济和特快的预估费用
 */
public class FreightRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String senderProvince;
    private String senderCity;
    private String senderCounty;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private double grossWeight;
    private double grossVolume;
    private int expressItemQty;
    /**
     * economicFee and accurateFee are never assigned by either constructor, so they read 0.0 until
     * their setters are called.
     */
    private double economicFee;
    private double accurateFee;

    /**
     * Leaves every field at its default: strings null, numbers zero.
     */
    public FreightRequestDto() {
    }

    /**
     * Copies the six region names and the weight, volume and item count from the order through its
     * getters. The fee fields are not copied, so a request built this way carries 0.0 for both
     * fees. A null order throws NullPointerException at the first getter call.
     */
    public FreightRequestDto(ReceiveOrderDto dto) {
        this.senderProvince = dto.getSenderProvince();
        this.senderCity = dto.getSenderCity();
        this.senderCounty = dto.getSenderCounty();
        this.receiverProvince = dto.getReceiverProvince();
        this.receiverCity = dto.getReceiverCity();
        this.receiverCounty = dto.getReceiverCounty();
        // Numbers are copied as values, so later changes to the order's weight, volume or count
        // are not seen by this request.
        this.grossWeight = dto.getGrossWeight();
        this.grossVolume = dto.getGrossVolume();
        this.expressItemQty = dto.getExpressItemQty();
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

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public double getGrossVolume() {
        return grossVolume;
    }

    public void setGrossVolume(double grossVolume) {
        this.grossVolume = grossVolume;
    }

    public int getExpressItemQty() {
        return expressItemQty;
    }

    public void setExpressItemQty(int expressItemQty) {
        this.expressItemQty = expressItemQty;
    }

    public double getEconomicFee() {
        return economicFee;
    }

    public void setEconomicFee(double economicFee) {
        this.economicFee = economicFee;
    }

    public double getAccurateFee() {
        return accurateFee;
    }

    public void setAccurateFee(double accurateFee) {
        this.accurateFee = accurateFee;
    }

}
