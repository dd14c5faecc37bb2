/*
 * Holds one return record: a long id, return and supplier numbers, a supplier name, an int return
 * type, carrier name and phone, and a letterUrl string. Every string field starts as an empty
 * string, so a fresh instance can be shown or compared without null checks, while id and
 * returnType start at 0. The setters do not guard against null, so passing null replaces the empty
 * default.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class ReturnSupTrust {
    private long id;
    private String returnNo = "";
    private String supNo = "";
    private String supName = "";
    private int returnType;
    private String carrier = "";
    private String carrierTel = "";
    private String letterUrl = "";

    public String getCarrier() {
        return carrier;
    }

    public String getCarrierTel() {
        return carrierTel;
    }

    public long getId() {
        return id;
    }

    public String getLetterUrl() {
        return letterUrl;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public int getReturnType() {
        return returnType;
    }

    public String getSupName() {
        return supName;
    }

    public String getSupNo() {
        return supNo;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCarrierTel(String carrierTel) {
        this.carrierTel = carrierTel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLetterUrl(String letterUrl) {
        this.letterUrl = letterUrl;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public void setSupNo(String supNo) {
        this.supNo = supNo;
    }
}
