/*
 * One waybill entry for the online payment request: a waybill code paired with an online flag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

public class PS_OnlinePayOrder {

    private String WaybillCode;
    /**
     * Defaults to the text "0", while WaybillCode starts null until set.
     */
    private String IsOnline = "0";

    public String getWaybillCode() {
        return WaybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        WaybillCode = waybillCode;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(String isOnline) {
        IsOnline = isOnline;
    }
}
