/*
 * Represents one reservation record that can pass between Android components through a Parcel.
 * writeToParcel writes nine fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The no-argument constructor sets every string field
 * to an empty string, so a blank record can be shown without null checks, while status stays 0.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationRecordBean implements Parcelable {
    private String address;
    private String bookNo;
    private String whName;
    private String bookDate;
    private int status;
    private String id;
    private String phone;
    private String bookTimePeriod;
    private String tcName;

    public ReservationRecordBean() {
        this.address = "";
        this.bookNo = "";
        this.whName = "";
        this.bookDate = "";
        this.bookTimePeriod = "";
        this.id = "";
        this.phone = "";
        this.tcName = "";
    }

    /**
     * Reads must mirror writeToParcel exactly: eight strings, with the int status in fifth place.
     * Adding, removing or reordering a field on only one side shifts every later value into the
     * wrong field.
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
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ReservationRecordBean> CREATOR = new ReservationRecordBeanCreator();

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is address, bookNo, whName, bookDate, status, id, phone, bookTimePeriod,
        // tcName, matching the Parcel constructor.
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


    public String getAddress() {
        return address;
    }

    public String getBookDate() {
        return bookDate;
    }

    public String getBookNo() {
        return bookNo;
    }

    public String getBookTimePeriod() {
        return bookTimePeriod;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getTcName() {
        return tcName;
    }

    public String getWhName() {
        return whName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setBookTimePeriod(String bookTimePeriod) {
        this.bookTimePeriod = bookTimePeriod;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

}
