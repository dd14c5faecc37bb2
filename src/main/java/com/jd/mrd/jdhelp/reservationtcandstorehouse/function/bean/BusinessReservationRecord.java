/*
 * Wraps a ReservationRecordInfo as its data, layered on the fields inherited from
 * ReservationBusinessBean; data defaults to null.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BusinessReservationRecord extends ReservationBusinessBean{

    private ReservationRecordInfo data;

    public ReservationRecordInfo getData() {
        return data;
    }

    public void setData(ReservationRecordInfo data) {
        this.data = data;
    }
}
