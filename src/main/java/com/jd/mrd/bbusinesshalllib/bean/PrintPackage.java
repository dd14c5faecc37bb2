/*
 * Holds one package's print data and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order, and the
 * framework uses CREATOR to rebuild single instances and arrays.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintPackage implements Parcelable {
    public PrintPackage() {
    }

    public PrintPackage(String packageCode, String packageIndex, String packageWeight, String packageSuffix, Double weight) {
        this.packageCode = packageCode;
        this.packageIndex = packageIndex;
        this.packageWeight = packageWeight;
        this.packageSuffix = packageSuffix;
        this.weight = weight;
    }

    /*
     * 包裹号
     * */
    public String packageCode;

    /*
     *当前包裹的序号
     * */
    public String packageIndex;

    /*
     * 包裹重量
     * */
    public String packageWeight;

    /*
     *前包裹的后缀，传单号字符串
     * */
    public String packageSuffix;

    /*
     *包裹重量
     * */
    public Double weight;

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written in field order, and the Parcel constructor reads them back in
        // exactly this order, so adding a field means changing both methods.
        dest.writeString(packageCode);
        dest.writeString(packageIndex);
        dest.writeString(packageWeight);
        dest.writeString(packageSuffix);
        // writeValue tags the value with its type, so a null weight survives the round trip, which
        // a primitive double write could not carry.
        dest.writeValue(weight);
    }

    protected PrintPackage(Parcel in) {
        this.packageCode = in.readString();
        this.packageIndex = in.readString();
        this.packageWeight = in.readString();
        this.packageSuffix = in.readString();
        // The cast matches the Double written by writeValue, and a null that was written reads
        // back as null.
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<PrintPackage> CREATOR = new Creator<PrintPackage>() {
        @Override
        public PrintPackage createFromParcel(Parcel source) {
            return new PrintPackage(source);
        }

        @Override
        public PrintPackage[] newArray(int size) {
            return new PrintPackage[size];
        }
    };
}
