/*
 * Booking returned after a save: a numeric id plus the TC's code, name, address and phone.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 保存预约后返回的预约单：id 预约单号，以及 TC 编码、名称、地址、电话
 */
public class SaveBean {

    /**
     * Numeric here, while the change requests carry bookID as a string; an unset id reads 0.
     */
    private int id;
    private String tcCode;
    private String tcName;
    /**
     * Together with tcCode, tcName and phone, this matches the fields of TcInfo, so the same TC
     * details come back with the saved booking.
     */
    private String address;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
