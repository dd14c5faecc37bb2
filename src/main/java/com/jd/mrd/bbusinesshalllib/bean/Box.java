/*
 * Parcelable group of identically sized items: three integer dimensions plus a count, all plain
 * ints that default to 0. writeToParcel writes length, width, height and num, and the Parcel
 * constructor reads them back in that same order; swapping either order silently mixes up the
 * dimensions.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一组相同尺寸的货物（长宽高单位厘米）
 */
public class Box implements Parcelable {

    /**
     * There is no validation: zero or negative values are stored exactly as given.
     */
    private int length;
    private int width;
    private int height;
    private int num;

    public Box() {
    }

    public Box(int length, int width, int height, int num) {
        this.length = length;
        this.width = width;
        this.height = height;
        this.num = num;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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
        dest.writeInt(this.length);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.num);
    }

    protected Box(Parcel in) {
        this.length = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.num = in.readInt();
    }

    /**
     * Android requires this static CREATOR field to rebuild Box objects from a Parcel, including
     * arrays through newArray.
     */
    public static final Creator<Box> CREATOR = new Creator<Box>() {
        @Override
        public Box createFromParcel(Parcel source) {
            return new Box(source);
        }

        @Override
        public Box[] newArray(int size) {
            return new Box[size];
        }
    };
}
