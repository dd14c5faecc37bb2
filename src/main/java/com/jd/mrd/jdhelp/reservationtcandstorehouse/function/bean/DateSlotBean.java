/*
 * One calendar day: its date, a remaining booking count and that day's time slots.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;

public class DateSlotBean {

    private String date;//时间

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int restBookQuantity;

    /**
     * No initialiser, so getUnits returns null until setUnits runs.
     */
    private ArrayList<TimeSlotBean> units;//某天时间段信息

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRestBookQuantity() {
        return restBookQuantity;
    }

    public void setRestBookQuantity(int restBookQuantity) {
        this.restBookQuantity = restBookQuantity;
    }

    public ArrayList<TimeSlotBean> getUnits() {
        return units;
    }

    public void setUnits(ArrayList<TimeSlotBean> units) {
        this.units = units;
    }
}
