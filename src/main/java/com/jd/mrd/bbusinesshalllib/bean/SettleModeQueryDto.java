/*
 * Holds the filter for looking up settlement modes: a sender mobile number, a business hall number
 * and an int source. It is a Serializable bean with a getter and setter per field.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 结算方式查询条件
 */
public class SettleModeQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String senderMobile;
    private String businessHallNo;
    /**
     * Primitive int, so it is sent as 0 when never set.
     */
    private int source;

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getBusinessHallNo() {
        return businessHallNo;
    }

    public void setBusinessHallNo(String businessHallNo) {
        this.businessHallNo = businessHallNo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
