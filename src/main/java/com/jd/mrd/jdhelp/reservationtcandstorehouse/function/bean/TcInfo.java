/*
 * Holds the booked TC's code, name, address and phone as plain strings that stay null until set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 预约的 TC（转运中心）：编码、名称、地址和电话
 */
public class TcInfo {

    private String tcCode;
    private String tcName;
    /**
     * Address is the field that TcBean lacks; SaveBean carries the same four fields next to its
     * booking id.
     */
    private String address;
    private String phone;

    public String getTcCode() {
        return tcCode;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
