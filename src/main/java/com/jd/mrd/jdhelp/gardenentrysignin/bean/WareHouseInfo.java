/*
 * Adds the platform number, the call time and the minutes remaining to the base sign-in record,
 * all as plain fields with getters and setters.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.Date;

/**
 * 已叫号签到单详情：在基本信息之外还有月台号、叫号时间和须到达月台的剩余分钟数
 */
public class WareHouseInfo extends WareHouseBaseInfo {

    private String platformNo; // 月台号
    private Date queueTime; // 叫号时间
    /**
     * A primitive, so an unset value reads as 0, not null. It counts minutes, unlike queueTime,
     * which is a Date.
     */
    private long toQueueTime; // 剩余到达时间（分钟）

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public Date getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(Date queueTime) {
        this.queueTime = queueTime;
    }

    public long getToQueueTime() {
        return toQueueTime;
    }

    public void setToQueueTime(long toQueueTime) {
        this.toQueueTime = toQueueTime;
    }
}
