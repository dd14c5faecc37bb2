/*
 * Holds one selectable date or time-slot label with its selected flag for a choice list. Both are
 * plain values, and nothing checks the date text.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

/**
 * 可选的再投日期或时间段，check 为是否选中
 */
public class JDChangeTimeDto {

    private String date;
    private boolean check;

    /**
     * Both values are fixed at construction, and setCheck changes the selection afterwards.
     */
    public JDChangeTimeDto(String date, boolean check) {
        this.date = date;
        this.check = check;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
