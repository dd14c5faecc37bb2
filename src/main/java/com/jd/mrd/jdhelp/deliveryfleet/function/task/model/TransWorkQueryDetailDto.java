/*
 * Carries the key for querying one work detail: the work code plus the carrier type and driver
 * code. Unlike the other DTOs here, it is not Serializable.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

public class TransWorkQueryDetailDto {

    private String transWorkCode;
    /**
     * The carrier type is boxed, so it can be left null; no default is applied.
     */
    private Integer carrierType;
    private String driverCode;

    public String getTransWorkCode() {
        return transWorkCode;
    }

    public void setTransWorkCode(String transWorkCode) {
        this.transWorkCode = transWorkCode;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }
}
