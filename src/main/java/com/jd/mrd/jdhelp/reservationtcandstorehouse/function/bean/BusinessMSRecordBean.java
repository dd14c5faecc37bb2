/*
 * Wraps a list of MSRecordBean rows as its data on top of ReservationBusinessBean.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

import java.util.ArrayList;

public class BusinessMSRecordBean extends ReservationBusinessBean {

    /**
     * Package-private, unlike the sibling wrappers' fields, and starts empty rather than null.
     */
    ArrayList<MSRecordBean> data=new ArrayList<>();

    public ArrayList<MSRecordBean> getData() {
        return data;
    }

    public void setData(ArrayList<MSRecordBean> data) {
        this.data = data;
    }
}
