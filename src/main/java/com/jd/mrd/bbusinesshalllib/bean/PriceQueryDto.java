/*
 * Carries one pricing request, built either from a received order or from explicit carrier and box
 * details, and exposed through plain getters and setters. The order-based constructor fills the
 * waybill code, weight, volume, item count and packing list. The five-argument constructor fills
 * the carrier, storage and box fields and leaves weight, volume and count at zero. Lists are held
 * as the references passed in or returned by the translation utility.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;

import java.util.List;

/**
 * @Description:  计费请求
 */
public class PriceQueryDto {
    private String transbillCode;

    private double totalWeight;

    private double totalVolume;

    private int amount;


    /**
     * Stays 0 unless set by the five-argument constructor or its setter, because the order-based
     * constructor never assigns it.
     */
    private int carrierType;

    /**
     * 运力编码
     */
    private String carrierUserCode;

    //实际存储天数
    private Integer realStorageDays;
    /**
     * 实际包裹重量以及体积
     */
    private List<BoxInfoDto> boxInfoList;

    public PriceQueryDto() {

    }

    /**
     * A null order returns early and leaves every field at its default: null for references and
     * lists, 0 for numbers.
     */
    public PriceQueryDto(ReceiveOrderDto dto) {

        if (dto == null) {

            return;
        }

        // The waybill code becomes the transbill code, gross weight and volume become the totals,
        // and the express item quantity becomes the amount.
        transbillCode = dto.getWaybillCode();

        totalWeight = dto.getGrossWeight();

        totalVolume = dto.getGrossVolume();

        amount = dto.getExpressItemQty();

        // The packing list is derived from the whole order by the translation utility, and
        // boxInfoList stays null on this path.
        deliveryPackingInfoList = ObjectItemTranslateUtils.lwbB2bBoxItemDtoToDeliveryPackingInfoDto(dto);
    }


    /**
     * 计费请求参数
     *
     * @param transbillCode
     * @param carrierType
     * @param carrierUserCode
     * @param realStorageDays
     * @param boxInfoList
     */
    public PriceQueryDto(String transbillCode, int carrierType, String carrierUserCode, Integer realStorageDays, List<BoxInfoDto> boxInfoList) {
        // Weight, volume and amount are not assigned here, so they remain 0.0, 0.0 and 0 until
        // their setters are called.
        this.transbillCode = transbillCode;
        this.carrierType = carrierType;
        this.carrierUserCode = carrierUserCode;
        this.realStorageDays = realStorageDays;
        this.boxInfoList = boxInfoList;
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

    /**
     * Filled only by the order-based constructor or this setter, so the five-argument constructor
     * leaves it null.
     */
    private List<DeliveryPackingInfoDto> deliveryPackingInfoList;

    public List<DeliveryPackingInfoDto> getDeliveryPackingInfoList() {
        return deliveryPackingInfoList;
    }

    public void setDeliveryPackingInfoList(List<DeliveryPackingInfoDto> deliveryPackingInfoList) {
        this.deliveryPackingInfoList = deliveryPackingInfoList;
    }

    public Integer getRealStorageDays() {
        return realStorageDays;
    }

    public void setRealStorageDays(Integer realStorageDays) {
        this.realStorageDays = realStorageDays;
    }

    public List<BoxInfoDto> getBoxInfoList() {
        return boxInfoList;
    }

    public void setBoxInfoList(List<BoxInfoDto> boxInfoList) {
        this.boxInfoList = boxInfoList;
    }

    /**
     * Defaults to 0, and only its setter changes it.
     */
    private int qrCodeCreated;


    public int getQrCodeCreated() {
        return qrCodeCreated;
    }

    public void setQrCodeCreated(int qrCodeCreated) {
        this.qrCodeCreated = qrCodeCreated;
    }

    @Override
    public String toString() {
        // The text includes transbill code, totals, amount, carrier fields and the packing list,
        // but not storage days, the box list or qrCodeCreated.
        return "PriceQueryDto{" +
                "transbillCode='" + transbillCode + '\'' +
                ", totalWeight=" + totalWeight +
                ", totalVolume=" + totalVolume +
                ", amount=" + amount +
                ", carrierType=" + carrierType +
                ", carrierUserCode='" + carrierUserCode + '\'' +
                ", deliveryPackingInfoList=\'" + deliveryPackingInfoList + '\'' + '}' ;
    }
}
