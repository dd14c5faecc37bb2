/*
 * Models a return order with organization and warehouse fields, a real return quantity, a status
 * and a list of TcInfo entries. equals compares only returnNo, so two instances with the same
 * return number are equal whatever their other fields hold.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import java.util.ArrayList;
import java.util.List;

public class ReturnGoodPurchaseOrderBean {
    private int orgNo;
    private String returnNo = "";
    private String whName = "";
    private int whNo;
    private int realReturnQty = 0;
    /**
     * A fresh instance starts with status 1 rather than 0, and with realReturnQty at 0.
     */
    private int status = 1;
    /**
     * Starts as an empty list so entries can be added at once. The setter replaces the reference
     * instead of copying entries.
     */
    private List<TcInfo> tcInfoList = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        return returnNo.equals(((ReturnGoodPurchaseOrderBean) obj).getReturnNo());
    }


    public int getOrgNo() {
        return orgNo;
    }

    public int getRealReturnQty() {
        return realReturnQty;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public int getStatus() {
        return status;
    }

    public List<TcInfo> getTcInfoList() {
        return tcInfoList;
    }

    public String getWhName() {
        return whName;
    }

    public int getWhNo() {
        return whNo;
    }

    public void setOrgNo(int orgNo) {
        this.orgNo = orgNo;
    }

    public void setRealReturnQty(int realReturnQty) {
        this.realReturnQty = realReturnQty;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTcInfoList(List<TcInfo> tcInfoList) {
        this.tcInfoList = tcInfoList;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public void setWhNo(int whNo) {
        this.whNo = whNo;
    }
}
