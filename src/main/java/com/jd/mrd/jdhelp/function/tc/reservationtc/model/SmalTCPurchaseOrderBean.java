/*
 * Extends the PurchaseOrderBean of the reservationtcandstorehouse bean package, not this package's
 * class of that name. It adds a list of TcInfo entries that starts empty.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;

import java.util.ArrayList;
import java.util.List;

public class SmalTCPurchaseOrderBean extends PurchaseOrderBean {
    private List<TcInfo> tcInfoList = new ArrayList<>();

    public List<TcInfo> getTcInfoList() {
        return tcInfoList;
    }

    public void setTcInfoList(List<TcInfo> tcInfoList) {
        this.tcInfoList = tcInfoList;
    }
}
