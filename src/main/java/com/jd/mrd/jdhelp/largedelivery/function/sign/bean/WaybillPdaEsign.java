/*
 * Pairs a waybill code with an order digest string, forming one entry in SignQequestBean's list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

public class WaybillPdaEsign {

    private String WaybillCode;
    private String OrderDigest;

    public String getWaybillCode() {
        return WaybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        WaybillCode = waybillCode;
    }

    public String getOrderDigest() {
        return OrderDigest;
    }

    public void setOrderDigest(String orderDigest) {
        OrderDigest = orderDigest;
    }
}
