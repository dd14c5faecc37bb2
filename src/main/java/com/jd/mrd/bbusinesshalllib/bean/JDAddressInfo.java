/*
 * Android Parcelable holding a four-level address as code and name pairs for province, city,
 * district and town, plus a detail line. writeToParcel and the Parcel constructor move all nine
 * strings in one fixed order. CREATOR wires that constructor into Parcel reading, so instances can
 * pass between Android components.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 京东四级地址
 */
public class JDAddressInfo implements Parcelable {

    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String districtCode;
    public String districtName;
    public String townCode;
    public String townName;
    public String detailAddress;

    public JDAddressInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field;
        // adding, removing or reordering a field on one side only shifts every later value into
        // the wrong field.
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.detailAddress);
    }

    /**
     * Reads the nine strings back in writing order; writeString and readString carry null, so
     * unset fields stay null after a round trip.
     */
    protected JDAddressInfo(Parcel in) {
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.detailAddress = in.readString();
    }

    public static final Creator<JDAddressInfo> CREATOR = new Creator<JDAddressInfo>() {
        @Override
        public JDAddressInfo createFromParcel(Parcel source) {
            return new JDAddressInfo(source);
        }

        @Override
        public JDAddressInfo[] newArray(int size) {
            return new JDAddressInfo[size];
        }
    };
}
