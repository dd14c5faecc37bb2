/*
 * One fee line carried inside NewOrderDetailInfo. It implements Serializable and also Parcelable
 * for platform bundles: writeToParcel and the Parcel constructor move the five fields in the same
 * order, and CREATOR rebuilds instances. The price is a BigDecimal, so it keeps exact decimal
 * values, while the quantity is text and valueType selects how the screen edits the line.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一条收费项（符合收费规则的费用）：名称、单价、单位、数量和计费方式。\nvalueType：101 勾选项，102/103 加减数量，104 按实际金额填写。
 */
public class ChargeInfo implements Serializable, Parcelable {

    private String name;
    private String priceUnit;
    /**
     * BigDecimal keeps exact values such as 0.10, which a double cannot hold exactly; null is
     * allowed and survives the parcel.
     */
    private BigDecimal value;
    /**
     * The quantity is a string, so a caller must parse it before multiplying by value.
     */
    private String number;
    /**
     * Defaults to 0 when unset, which matches none of the listed types.
     */
    private int valueType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public ChargeInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    protected ChargeInfo(Parcel in) {
        name = in.readString();
        priceUnit = in.readString();
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization.
        value = (BigDecimal) in.readSerializable();
        number = in.readString();
        valueType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(priceUnit);
        dest.writeSerializable(value);
        dest.writeString(number);
        dest.writeInt(valueType);
    }

    /**
     * Required by the Parcelable contract; the platform uses it to rebuild ChargeInfo instances
     * and arrays from a Parcel.
     */
    public static final Creator<ChargeInfo> CREATOR = new Creator<ChargeInfo>() {
        @Override
        public ChargeInfo createFromParcel(Parcel in) {
            return new ChargeInfo(in);
        }

        @Override
        public ChargeInfo[] newArray(int size) {
            return new ChargeInfo[size];
        }
    };
}
