/*
 * Carrier record with a name, a number and a route id; both strings start as empty text, not null.
 */
package com.jd.mrd.jdhelp.function.send.model;

public class CarrierDto {
    private String carrierName = "";
    private String carrierNo = "";
    private int carrierRouteId;

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public Integer getCarrierRouteId() {
        return carrierRouteId;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException.
     */
    public void setCarrierRouteId(Integer carrierRouteId) {
        this.carrierRouteId = carrierRouteId.intValue();
    }
}
