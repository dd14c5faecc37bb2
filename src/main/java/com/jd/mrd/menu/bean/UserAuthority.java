/*
 * Represents one permission entry, with a code, a name and a project number, plus the flags
 * inherited from TransportAuthority. It can pass between Android components as a Parcelable and
 * can be stored by Java serialization, and both paths carry the same seven values. The Parcel
 * writer and the private Parcel constructor must keep the same field order, and so must
 * writeObject and readObject.
 */
package com.jd.mrd.menu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UserAuthority extends TransportAuthority implements Parcelable, Serializable {
    /**
     * 公用
     */
    private int authorityCode;

    private String authorityName;

    /**
     * 如果是三级的code， 代表confCode
     * 如果是一级的code，代表projectNo;
     */
    private String authorityProjectNo;

    public UserAuthority() {
    }

    /**
     * 权限编码
     *
     * @return
     */
    public int getAuthorityCode() {
        return authorityCode;
    }

    public void setAuthorityCode(int authorityCode) {
        this.authorityCode = authorityCode;
    }

    /**
     * 权限名称
     *
     * @return
     */
    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    /**
     * 项目编码
     *
     * @return
     */
    public String getAuthorityProjectNo() {
        return authorityProjectNo;
    }

    public void setAuthorityProjectNo(String authorityProjectNo) {
        this.authorityProjectNo = authorityProjectNo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the private Parcel constructor exactly: the int code, two strings,
        // three flag bytes, then userType. Changing one side only shifts every later read.
        dest.writeInt(this.authorityCode);
        dest.writeString(this.authorityName);
        dest.writeString(this.authorityProjectNo);
        // Each flag goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isTC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMobileeclp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userType);
    }

    /**
     * Used only by CREATOR; reads the values back in the order writeToParcel wrote them.
     */
    private UserAuthority(Parcel in) {
        this.authorityCode = in.readInt();
        this.authorityName = in.readString();
        this.authorityProjectNo = in.readString();
        this.isTC = in.readByte() != 0;
        this.isOrder = in.readByte() != 0;
        this.isMobileeclp = in.readByte() != 0;
        this.userType = in.readInt();
    }

    /**
     * Also writes the fields inherited from TransportAuthority, which is not Serializable itself.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes this class's own three fields first; the inherited values follow in a fixed order
        // that readObject repeats.
        out.defaultWriteObject();
        out.writeBoolean(this.isTC);
        out.writeBoolean(this.isOrder);
        out.writeBoolean(this.isMobileeclp);
        out.writeInt(this.userType);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads the inherited values in the order writeObject wrote them. Because the superclass
        // is not Serializable, Java rebuilds that part with its no-argument constructor, so
        // without these reads the flags would come back false and userType would come back 0.
        in.defaultReadObject();
        this.isTC = in.readBoolean();
        this.isOrder = in.readBoolean();
        this.isMobileeclp = in.readBoolean();
        this.userType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to make
     * typed arrays.
     */
    public static final Creator<UserAuthority> CREATOR = new Creator<UserAuthority>() {
        @Override
        public UserAuthority createFromParcel(Parcel source) {
            return new UserAuthority(source);
        }

        @Override
        public UserAuthority[] newArray(int size) {
            return new UserAuthority[size];
        }
    };
}
