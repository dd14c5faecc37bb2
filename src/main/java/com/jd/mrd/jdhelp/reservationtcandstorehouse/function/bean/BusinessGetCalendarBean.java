/*
 * Wraps a GetCalenderBean, a list of dates with their time slots, as its data; it is null until
 * set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BusinessGetCalendarBean extends ReservationBusinessBean{

    private GetCalenderBean data;

    public GetCalenderBean getData() {
        return data;
    }

    public void setData(GetCalenderBean data) {
        this.data = data;
    }
}
