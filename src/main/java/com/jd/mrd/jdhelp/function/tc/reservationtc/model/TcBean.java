package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 供应商可选的一个 TC：编码、名称和电话。
 */
public class TcBean {

    private String tcCode;
    private String tcName;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
