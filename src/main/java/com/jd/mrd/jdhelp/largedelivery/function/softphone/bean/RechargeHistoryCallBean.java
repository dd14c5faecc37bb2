package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import java.util.Date;

public class RechargeHistoryCallBean {

    private Date queryMonth;
    /**
     * Both counts default to 0 when never set, so the adapter prints "0" for them.
     */
    private int monthCallTime;
    private int monthSMSTime;

    public Date getQueryMonth() {
        return queryMonth;
    }

    public void setQueryMonth(Date queryMonth) {
        this.queryMonth = queryMonth;
    }

    public int getMonthCallTime() {
        return monthCallTime;
    }

    public void setMonthCallTime(int monthCallTime) {
        this.monthCallTime = monthCallTime;
    }

    public int getMonthSMSTime() {
        return monthSMSTime;
    }

    public void setMonthSMSTime(int monthSMSTime) {
        this.monthSMSTime = monthSMSTime;
    }
}
