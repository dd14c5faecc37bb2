/*
 * Carries a SmalTCPurchaseOrderBean as data on top of ReservationBusinessBean's fields; until
 * setData runs the data is null.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BusinessSmallTcSearchPurchaseOrder extends ReservationBusinessBean{

    private SmalTCPurchaseOrderBean data;

    public SmalTCPurchaseOrderBean getData() {
        return data;
    }

    public void setData(SmalTCPurchaseOrderBean data) {
        this.data = data;
    }
}
