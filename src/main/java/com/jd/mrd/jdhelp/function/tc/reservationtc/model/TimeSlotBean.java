package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 某天的一个可预约时间段：timeRange 为时间段文字，status 为状态（0、1 可选），check 为是否选中。
 */
public class TimeSlotBean {

    private String timeRange;
    private int status;
    private int restBookQuantity;
    private boolean check = false;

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

    public int getRestBookQuantity() {
        return restBookQuantity;
    }

    public void setRestBookQuantity(int restBookQuantity) {
        this.restBookQuantity = restBookQuantity;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
