/*
 * Row model for the attendance history list: TurnOutHistoryFragment builds one per day and leaves
 * the status text null on days not marked as attended.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

public class TurnOutBean {
    /**
     * 出勤状态文字
     * */
    private String turnType;
    /**
     * 日期文字
     * */
    private String turnDate;

    public String getTurnType() {
        return turnType;
    }

    public void setTurnType(String turnType) {
        this.turnType = turnType;
    }

    public String getTurnDate() {
        return turnDate;
    }

    public void setTurnDate(String turnDate) {
        this.turnDate = turnDate;
    }
}
