/*
 * Pairs a time range string with a selection flag that starts false. setCheck and isCheck write
 * and read that flag.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class ReturnGoodTimeSlotBean {
    private boolean isCheck = false;
    private String timeRange;

    public String getTimeRange() {
        return timeRange;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
