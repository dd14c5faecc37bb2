/*
 * Booking record that can pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order: address, bookNo,
 * whName, bookDate, status, id, phone, bookTimePeriod, tcName. Adding or moving a field in one
 * without the other shifts every later value.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationRecordBean implements Parcelable{

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<ReservationRecordBean> CREATOR = new Creator<ReservationRecordBean>() {
        @Override
        public ReservationRecordBean[] newArray(int size) {
            return new ReservationRecordBean[size];
        }

        @Override
        public ReservationRecordBean createFromParcel(Parcel in) {
            return new ReservationRecordBean(in);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; status is the only int.
     */
    public ReservationRecordBean(Parcel in) {
        address = in.readString();
        bookNo = in.readString();
        whName = in.readString();
        bookDate = in.readString();
        status = in.readInt();
        id = in.readString();
        phone = in.readString();
        bookTimePeriod = in.readString();
        tcName = in.readString();
    }

    /**
     * Leaves every string field at its empty default and status at 0.
     */
    public ReservationRecordBean() {
    }

    public String getBookTimePeriod() {
        return bookTimePeriod;
    }

    public void setBookTimePeriod(String bookTimePeriod) {
        this.bookTimePeriod = bookTimePeriod;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    /**
     * String fields start empty, but a null written to a Parcel comes back as null.
     */
    private String address = "";

    private String bookNo = "";

    private String whName = "";

    private String bookDate = "";

    private String bookTimePeriod = "";

    private String tcName = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // This order must mirror the Parcel constructor; status is written with writeInt to match
        // its readInt.
        dest.writeString(address);
        dest.writeString(bookNo);
        dest.writeString(whName);
        dest.writeString(bookDate);
        dest.writeInt(status);
        dest.writeString(id);
        dest.writeString(phone);
        dest.writeString(bookTimePeriod);
        dest.writeString(tcName);

    }

    private int status;

    private String id = "";

    private String phone = "";

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


}
