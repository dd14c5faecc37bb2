/*
 * Parameters for sign-in calls: user account, plate, sign id, platform code, evaluation, booking
 * number or numbers and an operation code. Every field is pre-initialized, so getters return empty
 * values instead of null unless a setter passes null.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.ArrayList;
import java.util.List;

public class SignParam {
    private String userPin = "";//用户账号
    private String car = "";//车牌
    private String signId = "";//签到ID
    private String zoneNo = "";//月台编码
    /**
     * Created eagerly, so getEvaluate().setService(...) and similar calls work without a null
     * check.
     */
    private Evaluate evaluate = new Evaluate();//月台评价
    private String bookNo = "";//预约号
    /**
     * Plural counterpart of bookNo; the two exist independently and nothing here keeps them in
     * sync.
     */
    private List<String> bookNos = new ArrayList<String>();
    private String bizCode = "";//操作码


    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public List<String> getBookNos() {
        return bookNos;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setBookNos(List<String> bookNos) {
        this.bookNos = bookNos;
    }


    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public void setZoneNo(String zoneNo) {
        this.zoneNo = zoneNo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
