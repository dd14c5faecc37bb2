/*
 * Holds a user's type code and three permission flags behind plain getters and setters; every flag
 * starts false and the type starts at 0.
 */
package com.jd.mrd.jdhelp.base.bean;

/**
 * Fields are protected so that UserAuthority can read and write them directly when it parcels the
 * object.
 */
public class TransportAuthority {
    /**
     * 用户类型
     */
    protected int userType = 0;

    /**
     * TC权限
     */
    protected boolean isTC = false;
    /**
     * 预约权限
     */
    protected boolean isOrder = false;

    /**
     * 移动ECLP权限
     */
    protected boolean isMobileeclp = false;

    public int getUserType() {
        return userType;
    }

    public boolean isMobileeclp() {
        return isMobileeclp;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public boolean isTC() {
        return isTC;
    }

    public void setMobileeclp(boolean isMobileeclp) {
        this.isMobileeclp = isMobileeclp;
    }

    public void setOrder(boolean isOrder) {
        this.isOrder = isOrder;
    }

    public void setTC(boolean isTC) {
        this.isTC = isTC;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
