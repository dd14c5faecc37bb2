/*
 * Carries an operation on one work item: its code, the latitude and longitude where it happens,
 * and the carrier type and driver code. It is a plain bean with no validation.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

public class TransWorkItemOperateDto  implements Serializable{

    private String transWorkItemCode;
    /**
     * Boxed types let a missing coordinate, carrier type or driver stay null rather than becoming
     * zero. Callers must check before unboxing.
     */
    private Double lat;
    private Double lng;
    /**
     * The carrier type and driver code are set by whoever builds the object; nothing here fills
     * them in automatically.
     */
    private Integer carrierType;
    private String carrierDriverCode;

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    public String getTransWorkItemCode() {
        return transWorkItemCode;
    }

    public void setTransWorkItemCode(String transWorkItemCode) {
        this.transWorkItemCode = transWorkItemCode;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
