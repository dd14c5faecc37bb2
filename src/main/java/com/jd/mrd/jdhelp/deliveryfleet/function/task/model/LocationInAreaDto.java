/*
 * Carries a work code, a driver code, a latitude and longitude pair and two integer codes, operate
 * type and in-area. It has only getters and setters and no checks, so any field may be left null.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

public class LocationInAreaDto  implements Serializable{

    private String transWorkCode;
    private String carrierDriverCode;
    /**
     * Boxed Double and Integer are used, so an unset coordinate or code stays null instead of
     * defaulting to zero. Callers must null-check before unboxing.
     */
    private Double lat;
    private Double lng;
    /**
     * The meanings of the operate type and in-area values are not defined here; they are passed
     * through as given.
     */
    private Integer operateType;
    private Integer inArea;

    public String getTransWorkCode() {
        return transWorkCode;
    }

    public void setTransWorkCode(String transWorkCode) {
        this.transWorkCode = transWorkCode;
    }

    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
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

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType)
    {
        this.operateType = operateType;
    }

    public Integer getInArea() {
        return inArea;
    }

    public void setInArea(Integer inArea) {
        this.inArea = inArea;
    }
}
