package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 退货预约日历的一行：可预约的日期（yyyy-MM-dd）。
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
