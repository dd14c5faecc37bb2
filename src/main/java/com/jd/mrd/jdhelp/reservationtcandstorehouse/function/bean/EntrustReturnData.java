/*
 * Holds one page of entrust letter records.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托函列表的一页：data 为委托函记录
 */
public class EntrustReturnData {

    private List<ReturnSupTrust> data = new ArrayList<ReturnSupTrust>();

    public List<ReturnSupTrust> getData() {
        return data;
    }

    public void setData(List<ReturnSupTrust> data) {
        // Null is swapped for a new empty list, so getData never returns null and callers can
        // iterate it without a check.
        this.data = data == null ? new ArrayList<ReturnSupTrust>() : data;
    }

}
