/*
 * Android Parcelable holding one packaging item: code, names, type, volume, coefficient,
 * specification, unit, initial and current counts, and charge. It is filled through the
 * eleven-argument constructor, through setters, or by the Parcel constructor. PackingInfoDto has a
 * constructor that copies all eleven fields through these getters. writeToParcel and the Parcel
 * constructor share one fixed field order, and CREATOR lets Parcel rebuild instances.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运单上的一项包装耗材
 */
public class LwbB2bBoxItemDto implements Parcelable {

    private String packingCode;
    private String packingName;
    /**
     * Unlike the other fields this one is public, so it can be read or changed directly as well as
     * through its getter and setter.
     */
    public String packingTypeName;
    private String packingType;
    private double packingVolume;
    private double volumeCoefficient;
    private String packingSpecification;
    private String packingUnit;
    /**
     * initPackingNumber and packingNumber are separate doubles; nothing in this class ties them
     * together, so setting one leaves the other unchanged.
     */
    private double initPackingNumber;
    private double packingNumber;
    private double packingCharge;

    public LwbB2bBoxItemDto() {
    }

    /**
     * Here packingTypeName comes before packingType, the reverse of PackingInfoDto's
     * eleven-argument constructor. Both are Strings, so swapping them between the two calls
     * compiles without error and stores the name and type code in each other's fields.
     */
    public LwbB2bBoxItemDto(String packingCode, String packingName, String packingTypeName, String packingType, double packingVolume, double volumeCoefficient, String packingSpecification, String packingUnit, double initPackingNumber, double packingNumber, double packingCharge) {
        this.packingCode = packingCode;
        this.packingName = packingName;
        this.packingTypeName = packingTypeName;
        this.packingType = packingType;
        this.packingVolume = packingVolume;
        this.volumeCoefficient = volumeCoefficient;
        this.packingSpecification = packingSpecification;
        this.packingUnit = packingUnit;
        this.initPackingNumber = initPackingNumber;
        this.packingNumber = packingNumber;
        this.packingCharge = packingCharge;
    }

    public String getPackingCode() {
        return packingCode;
    }

    public void setPackingCode(String packingCode) {
        this.packingCode = packingCode;
    }

    public String getPackingName() {
        return packingName;
    }

    public void setPackingName(String packingName) {
        this.packingName = packingName;
    }

    public String getPackingTypeName() {
        return packingTypeName;
    }

    public void setPackingTypeName(String packingTypeName) {
        this.packingTypeName = packingTypeName;
    }

    public String getPackingType() {
        return packingType;
    }

    public void setPackingType(String packingType) {
        this.packingType = packingType;
    }

    public double getPackingVolume() {
        return packingVolume;
    }

    public void setPackingVolume(double packingVolume) {
        this.packingVolume = packingVolume;
    }

    public double getVolumeCoefficient() {
        return volumeCoefficient;
    }

    public void setVolumeCoefficient(double volumeCoefficient) {
        this.volumeCoefficient = volumeCoefficient;
    }

    public String getPackingSpecification() {
        return packingSpecification;
    }

    public void setPackingSpecification(String packingSpecification) {
        this.packingSpecification = packingSpecification;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public double getInitPackingNumber() {
        return initPackingNumber;
    }

    public void setInitPackingNumber(double initPackingNumber) {
        this.initPackingNumber = initPackingNumber;
    }

    public double getPackingNumber() {
        return packingNumber;
    }

    public void setPackingNumber(double packingNumber) {
        this.packingNumber = packingNumber;
    }

    public double getPackingCharge() {
        return packingCharge;
    }

    public void setPackingCharge(double packingCharge) {
        this.packingCharge = packingCharge;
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
        // Writes four strings, two doubles, two strings and three doubles in declaration order.
        // Parcel keeps no field names, so the Parcel constructor must read the same types in
        // exactly this order.
        dest.writeString(this.packingCode);
        dest.writeString(this.packingName);
        dest.writeString(this.packingTypeName);
        dest.writeString(this.packingType);
        dest.writeDouble(this.packingVolume);
        dest.writeDouble(this.volumeCoefficient);
        dest.writeString(this.packingSpecification);
        dest.writeString(this.packingUnit);
        dest.writeDouble(this.initPackingNumber);
        dest.writeDouble(this.packingNumber);
        dest.writeDouble(this.packingCharge);
    }

    /**
     * Rebuilds an instance by reading the eleven values back in the order writeToParcel wrote
     * them. packingTypeName is third on both sides, matching the field order rather than
     * PackingInfoDto's parcel order.
     */
    protected LwbB2bBoxItemDto(Parcel in) {
        this.packingCode = in.readString();
        this.packingName = in.readString();
        this.packingTypeName = in.readString();
        this.packingType = in.readString();
        this.packingVolume = in.readDouble();
        this.volumeCoefficient = in.readDouble();
        this.packingSpecification = in.readString();
        this.packingUnit = in.readString();
        this.initPackingNumber = in.readDouble();
        this.packingNumber = in.readDouble();
        this.packingCharge = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class. createFromParcel delegates
     * to the protected Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<LwbB2bBoxItemDto> CREATOR = new Creator<LwbB2bBoxItemDto>() {
        @Override
        public LwbB2bBoxItemDto createFromParcel(Parcel source) {
            return new LwbB2bBoxItemDto(source);
        }

        @Override
        public LwbB2bBoxItemDto[] newArray(int size) {
            return new LwbB2bBoxItemDto[size];
        }
    };
}
