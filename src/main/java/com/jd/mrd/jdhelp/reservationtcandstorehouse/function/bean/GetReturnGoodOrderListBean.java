/*
 * Describes a return-goods order list: carrier contact details, the return lines to book,
 * warehouse identity and TC entries. Text fields and lists start empty rather than null, so
 * display code can read them directly. returnType is the one exception and stays null until set,
 * and whNo reads 0 when absent.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;
import java.util.List;

public class GetReturnGoodOrderListBean {

    private String carrier = "";

    private String carrierTel = "";

    /**
     * Holds ReturnGoodBookDetailBean entries, whose equals compares returnNo, so contains and
     * remove on this list match entries by return number.
     */
    private List<ReturnGoodBookDetailBean> bookDetails = new ArrayList<>();

    /**
     * The only reference field with no default value.
     */
    private String returnType;

    private String carrierId = "";
    private String whName = "";
    /**
     * Typed as the base TcInfo, so BigTcInfo instances can be stored here too.
     */
    private List<TcInfo> tcInfoList = new ArrayList<>();

    /**
     * Primitive, so 0 when never set.
     */
    private int whNo;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrierTel() {
        return carrierTel;
    }

    public void setCarrierTel(String carrierTel) {
        this.carrierTel = carrierTel;
    }

    public List<ReturnGoodBookDetailBean> getBookDetails() {
        return bookDetails;
    }

    public void setBookDetails(List<ReturnGoodBookDetailBean> bookDetails) {
        this.bookDetails = bookDetails;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public List<TcInfo> getTcInfoList() {
        return tcInfoList;
    }

    public void setTcInfoList(List<TcInfo> tcInfoList) {
        this.tcInfoList = tcInfoList;
    }

    public int getWhNo() {
        return whNo;
    }

    public void setWhNo(int whNo) {
        this.whNo = whNo;
    }
}
