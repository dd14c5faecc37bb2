/*
 * Serializable value object for one entry in the horizontal year strip, holding an index, a
 * display name, a sort string and a tag string.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import java.io.Serializable;
import java.util.Calendar;

public class ContinentModel implements Serializable {
    /**
     * HistoryIncomeActivity sets this to the loop index, so the newest year is 0.
     */
    private int id;
    private String continentName;
    /**
     * Not set by the constructor, so it stays null until setCalendar is called.
     */
    private Calendar calendar;
    private String sort;//display sort
    /**
     * HistoryIncomeActivity stores the four-digit year here, for example "2021". That value is
     * sent as the income request key and starts the period passed to the detail screen.
     */
    private String tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves the calendar unset.
     */
    public ContinentModel(int id, String continentName, String sort, String tag) {
        this.id = id;
        this.continentName = continentName;
        this.sort = sort;
        this.tag = tag;
    }

    public String getContinentName() {
        return continentName;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
