/*
 * A plain bean for one group of abnormalities. It holds the count, the goods name and the reason,
 * all as strings, plus an open flag.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.model;

public class GroupAbnormal {
    private String abnormalCount;

    private String goodNameStr;

    private String abnormalReson;

    public String getAbnormalCount() {
        return abnormalCount;
    }

    public String getAbnormalReson() {
        return abnormalReson;
    }

    public String getGoodNameStr() {
        return goodNameStr;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAbnormalCount(String abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public void setAbnormalReson(String abnormalReson) {
        this.abnormalReson = abnormalReson;
    }

    public void setGoodNameStr(String goodNameStr) {
        this.goodNameStr = goodNameStr;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * isOpen defaults to false, and setOpen and isOpen are the only ways to reach it.
     */
    private boolean isOpen;
}
