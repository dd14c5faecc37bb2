/*
 * Holds one day of a return booking calendar, with the date kept as a string.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 退货预约日历的一行（一天）：date 日期
 */
public class BookCalendarRowDto {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
