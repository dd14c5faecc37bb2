/*
 * Pairs the inherited ReservationBusinessBean fields with a GetOrderListBean as data; the data is
 * null until setData is called.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BusinessGetOrderList extends ReservationBusinessBean{

    private GetOrderListBean data;

    public GetOrderListBean getData() {
        return data;
    }

    public void setData(GetOrderListBean data) {
        this.data = data;
    }
}
