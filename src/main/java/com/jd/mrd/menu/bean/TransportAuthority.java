/*
 * Holds three boolean role flags and an int user type, and UserAuthority extends it. The fields
 * are protected, so the subclass can read and write them directly when it parcels and serializes
 * itself, since this class is not Serializable. The booleans default to false and userType to 0
 * until set.
 */
package com.jd.mrd.menu.bean;

public class TransportAuthority {
    protected boolean isTC;

    protected boolean isOrder;

    protected boolean isMobileeclp;

    protected int userType;

    /**
     * 是否是司机（移动运输专用）
     *
     * @return
     */
    public boolean isTC() {
        return isTC;
    }

    public void setTC(boolean tC) {
        isTC = tC;
    }

    /**
     * 是否是客户（移动运输专用）
     *
     * @return
     */
    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    /**
     * 是否是客户业务代表（移动运输专用）
     *
     * @return
     */
    public boolean isMobileeclp() {
        return isMobileeclp;
    }

    public void setMobileeclp(boolean mobileeclp) {
        isMobileeclp = mobileeclp;
    }

    /**
     * 用户类型（移动运输专用）
     *
     * @return
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
