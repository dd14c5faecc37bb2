/*
 * Response wrapper that adds one string field, isWithinRange, to BusinessBean; the value stays
 * text and is not parsed here.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessLiveFeedBackDto extends BusinessBean {
    private String isWithinRange;

    public String getIsWithinRange() {
        return isWithinRange;
    }

    public void setIsWithinRange(String isWithinRange) {
        this.isWithinRange = isWithinRange;
    }
}
