/*
 * Wraps a single PurchaseOrderBean, an order header with its goods detail list, as data; data
 * defaults to null.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BusinessSearchPurchaseOrder extends ReservationBusinessBean {

    private PurchaseOrderBean data;

    public PurchaseOrderBean getData() {
        return data;
    }

    public void setData(PurchaseOrderBean data) {
        this.data = data;
    }
}
