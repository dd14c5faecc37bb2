/*
 * Wraps a list of GoodBean items as its data, on top of the ReservationBusinessBean fields.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

import java.util.ArrayList;

public class BusinessBigRecordBean extends ReservationBusinessBean {

    /**
     * Initialised empty, so callers can iterate it without a null check.
     */
    private ArrayList<GoodBean> data = new ArrayList<>();

    public ArrayList<GoodBean> getData() {
        return data;
    }

    public void setData(ArrayList<GoodBean> data) {
        this.data = data;
    }
}
