/*
 * Adds an authority code, name and project number to TransportAuthority, and lets the whole object
 * travel through Android parcels and Java serialization. writeToParcel and the Parcel constructor
 * must keep the same field order, since the parcel carries no field names.
 */
package com.jd.mrd.jdhelp.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UserAuthority extends TransportAuthority implements Parcelable, Serializable {

    private int authorityCode;
    private String authorityName;
    private String authorityProjectNo;

    public int getAuthorityCode() {
        return authorityCode;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public String getAuthorityProjectNo() {
        return authorityProjectNo;
    }

    public void setAuthorityCode(int authorityCode) {
        this.authorityCode = authorityCode;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public void setAuthorityProjectNo(String authorityProjectNo) {
        this.authorityProjectNo = authorityProjectNo;
    }

    public UserAuthority() {
    }

    UserAuthority(Parcel source) {
        // Reads in exactly writeToParcel's order: the code, the two strings, the three flags as
        // bytes, then the user type. Any non-zero byte counts as true.
        authorityCode = source.readInt();
        authorityName = source.readString();
        authorityProjectNo = source.readString();
        isTC = source.readByte() != 0;
        isOrder = source.readByte() != 0;
        isMobileeclp = source.readByte() != 0;
        userType = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authorityCode);
        dest.writeString(authorityName);
        dest.writeString(authorityProjectNo);
        // Each flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isTC ? 1 : 0));
        dest.writeByte((byte) (isOrder ? 1 : 0));
        dest.writeByte((byte) (isMobileeclp ? 1 : 0));
        dest.writeInt(userType);
    }

    /**
     * Lets Android rebuild single instances, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<UserAuthority> CREATOR = new Parcelable.Creator<UserAuthority>() {
        @Override
        public UserAuthority[] newArray(int size) {
            return new UserAuthority[size];
        }

        @Override
        public UserAuthority createFromParcel(Parcel source) {
            return new UserAuthority(source);
        }
    };
}
