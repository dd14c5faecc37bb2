/*
 * Carries a temporary worker's name and ID number between screens as a Parcelable. The Parcel
 * constructor rebuilds the object from the data that writeToParcel wrote, so both must keep the
 * same field order.
 */
package com.jd.mrd.jdhelp.deliverylabour.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 派工员工：姓名和身份证号，在页面之间以 Parcelable 列表传递
 */
public class Employee implements Parcelable {

    private String userName;
    private String idNo;

    public Employee() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, userName then idNo; swapping either side
     * silently exchanges the two values.
     */
    protected Employee(Parcel in) {
        userName = in.readString();
        idNo = in.readString();
    }

    /**
     * Android uses this factory to rebuild single instances and typed arrays when the list is
     * unparcelled on the receiving screen.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(idNo);
    }
}
