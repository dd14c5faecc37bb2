/*
 * Bean whose only payload is a list of time sections, carried on top of the common BusinessBean
 * fields.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

public class BusinessTimeSection extends BusinessBean {
       private ArrayList<TimeSection> timeSections;

    public ArrayList<TimeSection> getTimeSections() {
        return timeSections;
    }

    public void setTimeSections(ArrayList<TimeSection> timeSections) {
        this.timeSections = timeSections;
    }
}
