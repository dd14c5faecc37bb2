/*
 * Android Parcelable payment request naming a waybill, carrier type and user, source and total
 * money, plus an amount, volume, weight, job code and a list of DeliveryPackingInfoDto.
 * Constructors build it from the four identifiers, from those identifiers plus a total, or from a
 * FreightDetailDto; every other field is filled through setters. writeToParcel and the Parcel
 * constructor share one fixed order, and the list is rebuilt through
 * DeliveryPackingInfoDto.CREATOR.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 支付请求（现金或二维码）
 */
public class PayDto implements Parcelable {

    private String waybillCode;
    private int carrierType;
    private String carrierUserCode;
    private int source;
    private double totalMoney;
    /**
     * An int count kept apart from the double totalMoney; no constructor sets it, so it stays 0
     * unless setAmount is called.
     */
    private int amount;
    private double totalVolume;
    private double totalWeight;
    private String receiveJobCode;
    private List<DeliveryPackingInfoDto> deliveryPackingInfoList;

    public PayDto() {
    }

    public PayDto(String waybillCode, int carrierType, String carrierUserCode, int source) {
        this.waybillCode = waybillCode;
        this.carrierType = carrierType;
        this.carrierUserCode = carrierUserCode;
        this.source = source;
    }

    /**
     * Chains to the four-argument constructor first, then sets totalMoney. amount, volume, weight,
     * job code and the list keep their defaults of 0, 0.0, 0.0, null and null.
     */
    public PayDto(String waybillCode, int carrierType, String carrierUserCode, int source, double totalMoney) {
        this(waybillCode, carrierType, carrierUserCode, source);
        this.totalMoney = totalMoney;
    }

    /**
     * Copies only the waybill code and total money from a freight result. carrierType,
     * carrierUserCode and source stay 0, null and 0 until their setters are called. A null dto
     * throws NullPointerException.
     */
    public PayDto(FreightDetailDto dto) {
        this.waybillCode = dto.getWaybillCode();
        this.totalMoney = dto.getTotalMoney();
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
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

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getReceiveJobCode() {
        return receiveJobCode;
    }

    public void setReceiveJobCode(String receiveJobCode) {
        this.receiveJobCode = receiveJobCode;
    }

    public List<DeliveryPackingInfoDto> getDeliveryPackingInfoList() {
        return deliveryPackingInfoList;
    }

    public void setDeliveryPackingInfoList(List<DeliveryPackingInfoDto> deliveryPackingInfoList) {
        this.deliveryPackingInfoList = deliveryPackingInfoList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in declaration order: string, int, string, int, double, int, double,
        // double, string, then the typed list. The Parcel constructor must read the same types in
        // the same order.
        dest.writeString(this.waybillCode);
        dest.writeInt(this.carrierType);
        dest.writeString(this.carrierUserCode);
        dest.writeInt(this.source);
        dest.writeDouble(this.totalMoney);
        dest.writeInt(this.amount);
        dest.writeDouble(this.totalVolume);
        dest.writeDouble(this.totalWeight);
        dest.writeString(this.receiveJobCode);
        // writeTypedList writes each element through its own writeToParcel without a class name,
        // so the reader must supply DeliveryPackingInfoDto.CREATOR, as the Parcel constructor
        // does.
        dest.writeTypedList(this.deliveryPackingInfoList);
    }

    /**
     * Reads the ten values back in write order. Reading an int or double where a String was
     * written would misalign every later field.
     */
    protected PayDto(Parcel in) {
        this.waybillCode = in.readString();
        this.carrierType = in.readInt();
        this.carrierUserCode = in.readString();
        this.source = in.readInt();
        this.totalMoney = in.readDouble();
        this.amount = in.readInt();
        this.totalVolume = in.readDouble();
        this.totalWeight = in.readDouble();
        this.receiveJobCode = in.readString();
        // createTypedArrayList returns null when a null list was written, so
        // deliveryPackingInfoList can be null after unparcelling.
        this.deliveryPackingInfoList = in.createTypedArrayList(DeliveryPackingInfoDto.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<PayDto> CREATOR = new Creator<PayDto>() {
        @Override
        public PayDto createFromParcel(Parcel source) {
            return new PayDto(source);
        }

        @Override
        public PayDto[] newArray(int size) {
            return new PayDto[size];
        }
    };
}
