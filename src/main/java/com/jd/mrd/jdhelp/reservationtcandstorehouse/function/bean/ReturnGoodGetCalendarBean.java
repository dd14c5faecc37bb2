/*
 * Carries a ReturnGoodBookCalendarBean as data beside the inherited ReservationBusinessBean
 * fields; the data is null until setData is called.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBookCalendarBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class ReturnGoodGetCalendarBean extends ReservationBusinessBean{

    private ReturnGoodBookCalendarBean data;
    public ReturnGoodBookCalendarBean getData() {
        return data;
    }

    public void setData(ReturnGoodBookCalendarBean data) {
        this.data = data;
    }
}
