/*
 * Android Parcelable carrying a list of PackingInfoDto plus total volume and total price as
 * BigDecimal and a nullable support flag.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 包装录入结果：包装列表、总体积、总价，supportPacking 1 表示支持包装服务
 */
public class PackingMessDto implements Parcelable {

    public List<PackingInfoDto> packingInfoList;
    public BigDecimal allVolume;
    public BigDecimal allPrice;
    public Integer supportPacking;

    public PackingMessDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes out as a typed list and comes back through PackingInfoDto.CREATOR. The
        // BigDecimals go through Java serialization, and the Integer goes through writeValue so a
        // null flag survives. The read side must follow the same order.
        dest.writeTypedList(this.packingInfoList);
        dest.writeSerializable(this.allVolume);
        dest.writeSerializable(this.allPrice);
        dest.writeValue(this.supportPacking);
    }

    protected PackingMessDto(Parcel in) {
        this.packingInfoList = in.createTypedArrayList(PackingInfoDto.CREATOR);
        this.allVolume = (BigDecimal) in.readSerializable();
        this.allPrice = (BigDecimal) in.readSerializable();
        // readValue returns null when null was written, so supportPacking may be null rather than
        // 0 after unparcelling.
        this.supportPacking = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<PackingMessDto> CREATOR = new Creator<PackingMessDto>() {
        @Override
        public PackingMessDto createFromParcel(Parcel source) {
            return new PackingMessDto(source);
        }

        @Override
        public PackingMessDto[] newArray(int size) {
            return new PackingMessDto[size];
        }
    };
}
