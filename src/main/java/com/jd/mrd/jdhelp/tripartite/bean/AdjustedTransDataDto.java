/*
 * Carries three adjustment values plus a reject type and reason, and can travel through an Android
 * Parcel, for example inside an Intent or Bundle. A Parcel stores no field names, so writeToParcel
 * and the Parcel constructor must handle the five fields in the same order. The platform rebuilds
 * instances through the CREATOR field.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdjustedTransDataDto implements Parcelable {

    //调整体数
    private Double adjustVolume;

    //调整重数
    private Double adjustWeight;

    //调整件数
    private Integer adjustNumber;

    private Integer rejectType;

    private String rejectReason;

    public Double getAdjustVolume() {
        return adjustVolume;
    }

    public void setAdjustVolume(Double adjustVolume) {
        this.adjustVolume = adjustVolume;
    }

    public Double getAdjustWeight() {
        return adjustWeight;
    }

    public void setAdjustWeight(Double adjustWeight) {
        this.adjustWeight = adjustWeight;
    }

    public Integer getAdjustNumber() {
        return adjustNumber;
    }

    public void setAdjustNumber(Integer adjustNumber) {
        this.adjustNumber = adjustNumber;
    }

    public Integer getRejectType() {
        return rejectType;
    }

    public void setRejectType(Integer rejectType) {
        this.rejectType = rejectType;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so null boxed numbers survive the round
        // trip as null.
        dest.writeValue(this.adjustVolume);
        dest.writeValue(this.adjustWeight);
        dest.writeValue(this.adjustNumber);
        dest.writeValue(this.rejectType);
        // writeString also accepts null, and readString returns it as null.
        dest.writeString(this.rejectReason);
    }

    public AdjustedTransDataDto() {
    }

    /**
     * Reads fields in exactly the write order. Swapping the first two reads would silently put the
     * weight into the volume field.
     */
    protected AdjustedTransDataDto(Parcel in) {
        this.adjustVolume = (Double) in.readValue(Double.class.getClassLoader());
        this.adjustWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.adjustNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rejectType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rejectReason = in.readString();
    }

    /**
     * The platform looks up this static field by name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<AdjustedTransDataDto> CREATOR = new Parcelable.Creator<AdjustedTransDataDto>() {
        @Override
        public AdjustedTransDataDto createFromParcel(Parcel source) {
            return new AdjustedTransDataDto(source);
        }

        @Override
        public AdjustedTransDataDto[] newArray(int size) {
            return new AdjustedTransDataDto[size];
        }
    };
}
