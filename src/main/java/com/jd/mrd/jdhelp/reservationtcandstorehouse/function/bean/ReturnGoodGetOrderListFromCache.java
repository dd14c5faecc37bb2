/*
 * Wraps a GetReturnGoodOrderListBean, holding carrier, warehouse and return lines, as data over
 * the inherited ReservationBusinessBean fields.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class ReturnGoodGetOrderListFromCache extends ReservationBusinessBean{

    private GetReturnGoodOrderListBean data;
    public GetReturnGoodOrderListBean getData() {
        return data;
    }

    public void setData(GetReturnGoodOrderListBean data) {
        this.data = data;
    }
}
