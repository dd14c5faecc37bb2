/*
 * Holds the list of days for a calendar query; bodyList has no default and is null until set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;

public class GetCalenderBean {

    private ArrayList<DateSlotBean> bodyList;

    public ArrayList<DateSlotBean> getBodyList() {
        return bodyList;
    }

    public void setBodyList(ArrayList<DateSlotBean> bodyList) {
        this.bodyList = bodyList;
    }
}
