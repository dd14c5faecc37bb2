/*
 * Response wrapper with two success counts as plain ints, one for delivery orders and one for
 * self-pickup orders per the field comments; each reads 0 until set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessSpeedOrder extends BusinessBean {
    private int paSuccessPostNum;//配送单
    private int pfSuccessPostNum;//自提单

    public int getPaSuccessPostNum() {
        return paSuccessPostNum;
    }

    public void setPaSuccessPostNum(int paSuccessPostNum) {
        this.paSuccessPostNum = paSuccessPostNum;
    }

    public int getPfSuccessPostNum() {
        return pfSuccessPostNum;
    }

    public void setPfSuccessPostNum(int pfSuccessPostNum) {
        this.pfSuccessPostNum = pfSuccessPostNum;
    }
}
