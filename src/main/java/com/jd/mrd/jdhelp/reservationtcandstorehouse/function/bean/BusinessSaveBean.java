/*
 * Holds a SaveBean as data alongside the inherited ReservationBusinessBean fields; data is null
 * until set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

public class BusinessSaveBean extends ReservationBusinessBean {

    private SaveBean data;

    public SaveBean getData() {
        return data;
    }

    public void setData(SaveBean data) {
        this.data = data;
    }
}
