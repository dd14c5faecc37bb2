/*
 * Region id and name that can travel both by Java serialization and as an Android Parcel, with
 * CREATOR rebuilding instances from a Parcel.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 行政区域（省、市、区、镇）
 */
public class BasicRegionDto implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private Integer regionId;
    private String regionName;

    public BasicRegionDto() {
    }

    public BasicRegionDto(Integer regionId, String regionName) {
        this.regionId = regionId;
        this.regionName = regionName;
    }

    public BasicRegionDto(String regionId, String regionName) {
        // A null or empty id becomes null; otherwise Integer.valueOf parses it, so "110" gives 110
        // and "abc" throws NumberFormatException before the delegated constructor runs.
        this(regionId == null || regionId.length() == 0 ? null : Integer.valueOf(regionId), regionName);
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null regionId survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this.regionId);
        dest.writeString(this.regionName);
    }

    protected BasicRegionDto(Parcel in) {
        // Reads in the order written, id then name; the class loader argument lets readValue
        // resolve the Integer type.
        this.regionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.regionName = in.readString();
    }

    public static final Creator<BasicRegionDto> CREATOR = new Creator<BasicRegionDto>() {
        @Override
        public BasicRegionDto createFromParcel(Parcel source) {
            return new BasicRegionDto(source);
        }

        @Override
        public BasicRegionDto[] newArray(int size) {
            return new BasicRegionDto[size];
        }
    };
}
