/*
 * Platform name, call number and sign time copied from a SignRecord, with identity decided by call
 * number.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.jd.mrd.common.util.StringUtil;

import java.util.Date;

public class ZoneInfo {

    private String zoneName = "";
    private String signNo = "";
    private Date signTime;

    /**
     * Copies the three values as they are; a null signRecord throws NullPointerException.
     */
    public ZoneInfo(SignRecord signRecord) {
        this.zoneName = signRecord.getZoneName();
        this.signNo = signRecord.getSignNo();
        this.signTime = signRecord.getSignTime();
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public Date getSignTime() {
        return signTime;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ZoneInfo) {
            // Equal only when this call number is not blank and matches the other's. "A12" equals
            // "A12", but an entry with "" is unequal to everything, even to itself, so a HashSet
            // keeps every distinct blank instance.
            return !StringUtil.isBlank(getSignNo()) && ((ZoneInfo) obj).getSignNo().equals(getSignNo());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getSignNo().hashCode();
    }
}
