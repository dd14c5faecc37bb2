/*
 * Wraps a TCPurchaseOrderBean as its data, alongside the fields inherited from
 * ReservationBusinessBean; data stays null until setData runs.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BigTCBusinessSearchPurchaseOrder extends ReservationBusinessBean {

    private TCPurchaseOrderBean data;

    public TCPurchaseOrderBean getData() {
        return data;
    }

    public void setData(TCPurchaseOrderBean data) {
        this.data = data;
    }
}
