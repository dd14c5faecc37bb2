/*
 * Android Parcelable for one packing material with its type, counts, volume, charge, charging
 * standard and a list of PackingBox groups. Four constructors fill different subsets: display
 * fields with coefficient and code, display fields with charging standard, the eleven name and
 * number fields, or a copy of a LwbB2bBoxItemDto made through the eleven-field constructor.
 * writeToParcel and the Parcel constructor share one fixed order that ends with chargingStandard
 * and packingBoxes.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种包装材料及其数量、体积和费用
 */
public class PackingInfoDto implements Parcelable {

    public String packingCode;
    public String packingName;
    public String packingType;
    public String packingTypeName;
    public double packingVolume;
    public double volumeCoefficient;
    public String packingSpecification;
    public String packingUnit;
    public double initPackingNumber;
    public double packingNumber;
    public double packingCharge;
    public String chargingStandard;
    /**
     * Every constructor except the Parcel one leaves this null. The Parcel constructor always
     * assigns a new ArrayList before reading, so after unparcelling it is never null.
     */
    public List<PackingBox> packingBoxes;

    public PackingInfoDto() {
    }

    /**
     * Sets only the type name, name, specification, unit, coefficient and code. Counts, volume and
     * charge stay 0.0, and packingType, chargingStandard and packingBoxes stay null.
     */
    public PackingInfoDto(String packingTypeName, String packingName, String packingSpecification, String packingUnit, double volumeCoefficient, String packingCode) {
        this.packingTypeName = packingTypeName;
        this.packingName = packingName;
        this.packingSpecification = packingSpecification;
        this.packingUnit = packingUnit;
        this.volumeCoefficient = volumeCoefficient;
        this.packingCode = packingCode;
    }

    /**
     * Sets only the three display strings and chargingStandard; every number stays 0.0 and
     * packingCode and packingType stay null.
     */
    public PackingInfoDto(String packingTypeName, String packingName, String packingSpecification, String chargingStandard) {
        this.packingTypeName = packingTypeName;
        this.packingName = packingName;
        this.packingSpecification = packingSpecification;
        this.chargingStandard = chargingStandard;
    }

    /**
     * Takes packingType before packingTypeName, the reverse of LwbB2bBoxItemDto's constructor.
     * chargingStandard and packingBoxes are not set.
     */
    public PackingInfoDto(String packingCode, String packingName, String packingType, String packingTypeName, double packingVolume, double volumeCoefficient, String packingSpecification, String packingUnit, double initPackingNumber, double packingNumber, double packingCharge) {
        this.packingCode = packingCode;
        this.packingName = packingName;
        this.packingType = packingType;
        this.packingTypeName = packingTypeName;
        this.packingVolume = packingVolume;
        this.volumeCoefficient = volumeCoefficient;
        this.packingSpecification = packingSpecification;
        this.packingUnit = packingUnit;
        this.initPackingNumber = initPackingNumber;
        this.packingNumber = packingNumber;
        this.packingCharge = packingCharge;
    }

    /**
     * Passes the item's getters in this constructor's own parameter order, so the type code and
     * type name land in the right fields despite the two classes ordering them differently.
     * chargingStandard and packingBoxes stay null. A null item throws NullPointerException.
     */
    public PackingInfoDto(LwbB2bBoxItemDto item) {
        this(item.getPackingCode(), item.getPackingName(), item.getPackingType(), item.getPackingTypeName(), item.getPackingVolume(), item.getVolumeCoefficient(), item.getPackingSpecification(), item.getPackingUnit(), item.getInitPackingNumber(), item.getPackingNumber(), item.getPackingCharge());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packingCode);
        dest.writeString(this.packingName);
        dest.writeString(this.packingType);
        dest.writeString(this.packingTypeName);
        dest.writeDouble(this.packingVolume);
        dest.writeDouble(this.volumeCoefficient);
        dest.writeString(this.packingSpecification);
        dest.writeString(this.packingUnit);
        dest.writeDouble(this.initPackingNumber);
        dest.writeDouble(this.packingNumber);
        dest.writeDouble(this.packingCharge);
        dest.writeString(this.chargingStandard);
        // writeList writes each PackingBox with its class name and its own writeToParcel. The
        // Parcel constructor must read it in the same position, after chargingStandard, or every
        // later read shifts.
        dest.writeList(this.packingBoxes);
    }

    protected PackingInfoDto(Parcel in) {
        this.packingCode = in.readString();
        this.packingName = in.readString();
        this.packingType = in.readString();
        this.packingTypeName = in.readString();
        this.packingVolume = in.readDouble();
        this.volumeCoefficient = in.readDouble();
        this.packingSpecification = in.readString();
        this.packingUnit = in.readString();
        this.initPackingNumber = in.readDouble();
        this.packingNumber = in.readDouble();
        this.packingCharge = in.readDouble();
        this.chargingStandard = in.readString();
        this.packingBoxes = new ArrayList<PackingBox>();
        // PackingBox's class loader is passed so readList can resolve the box class named in the
        // parcel.
        in.readList(this.packingBoxes, PackingBox.class.getClassLoader());
    }

    public static final Creator<PackingInfoDto> CREATOR = new Creator<PackingInfoDto>() {
        @Override
        public PackingInfoDto createFromParcel(Parcel source) {
            return new PackingInfoDto(source);
        }

        @Override
        public PackingInfoDto[] newArray(int size) {
            return new PackingInfoDto[size];
        }
    };
}
