/*
 * Response wrapper for the slot list of one date; AppintmentCustomerModifyFragment reads it in its
 * "timeSection" callback.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

public class BusinessTimeSection extends BusinessBean {

    /**
     * 送货时间实体类
     */
    private ArrayList<TimeSection> timeSections;

    public ArrayList<TimeSection> getTimeSections() {
        return timeSections;
    }

    public void setTimeSections(ArrayList<TimeSection> timeSections) {
        this.timeSections = timeSections;
    }

    @Override
    public String toString() {
        // Each entry prints through TimeSection.toString, so all four slot fields appear.
        return "BusinessTimeSection [timeSections=" + timeSections + "]";
    }


}
