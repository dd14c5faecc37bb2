/*
 * Plain request body with three string fields: erp, jdAccount and mac. Nothing is validated, and
 * the default constructor sets nothing, so any field left unset stays null.
 */
package com.jd.mrd.jdhelp.function.site.bean;

public class RequestTaskNum {
    private String erp;
    private String jdAccount;
    private String mac;

    public RequestTaskNum() {
    }

    public String getErp() {
        return this.erp;
    }

    public String getJdAccount() {
        return this.jdAccount;
    }

    public String getMac() {
        return this.mac;
    }

    public void setErp(String erp) {
        this.erp = erp;
    }

    public void setJdAccount(String jdAccount) {
        this.jdAccount = jdAccount;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
