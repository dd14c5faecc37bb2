/*
 * Holds one booking time slot of a day.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 某天的一个预约时段：timeRange 时段文字，status 0/1 可约、其余不可约，check 是否选中
 */
public class TimeSlotBean {

    private String timeRange;
    /**
     * A plain int that callers read; nothing in this class checks it against the bookable codes.
     */
    private int status;
    /**
     * Selection state is kept on the bean itself, so it travels with the object in lists; false
     * until set.
     */
    private boolean check;

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
