/*
 * Android Parcelable for a group of identical boxes: three dimensions and a count. Values are
 * stored as given, and nothing checks for negative or zero sizes or counts.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包装中的一组箱子（长宽高单位厘米）
 */
public class PackingBox implements Parcelable {

    private double length;
    private double height;
    private double width;
    private int num;

    public PackingBox() {
    }

    /**
     * The arguments go length, height, width, not length, width, height. All three are doubles, so
     * passing them in another order silently swaps dimensions.
     */
    public PackingBox(double length, double height, double width, int num) {
        this.length = length;
        this.height = height;
        this.width = width;
        this.num = num;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes length, height, width, then num, and the Parcel constructor reads them back in
        // the same order and types. PackingInfoDto parcels lists of these with writeList, which
        // calls this method for each box.
        dest.writeDouble(this.length);
        dest.writeDouble(this.height);
        dest.writeDouble(this.width);
        dest.writeInt(this.num);
    }

    protected PackingBox(Parcel in) {
        this.length = in.readDouble();
        this.height = in.readDouble();
        this.width = in.readDouble();
        this.num = in.readInt();
    }

    public static final Creator<PackingBox> CREATOR = new Creator<PackingBox>() {
        @Override
        public PackingBox createFromParcel(Parcel source) {
            return new PackingBox(source);
        }

        @Override
        public PackingBox[] newArray(int size) {
            return new PackingBox[size];
        }
    };
}
