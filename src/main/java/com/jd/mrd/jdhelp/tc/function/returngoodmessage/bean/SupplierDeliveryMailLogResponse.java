/*
 * Carries one page of supplier delivery mail logs together with a total count and a new-message
 * count, added to the shared base response.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;

import java.util.ArrayList;

public class SupplierDeliveryMailLogResponse extends TCBaseResponse {

    private int count;
    private int newMessageCount;
    /**
     * Starts as an empty list, so getListPage yields null only if setListPage was given null.
     */
    private ArrayList<SupplierDeliveryMailLog> listPage = new ArrayList<SupplierDeliveryMailLog>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<SupplierDeliveryMailLog> getListPage() {
        return listPage;
    }

    public void setListPage(ArrayList<SupplierDeliveryMailLog> listPage) {
        this.listPage = listPage;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }
}
