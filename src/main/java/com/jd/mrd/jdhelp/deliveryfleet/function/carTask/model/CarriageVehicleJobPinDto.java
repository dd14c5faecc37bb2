/*
 * Carries two strings, a pin and a vehicleDetailCode, as a plain get/set holder; nothing is
 * validated, so either may be null or empty.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

public class CarriageVehicleJobPinDto {

    private String pin;
    private String vehicleDetailCode;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getVehicleDetailCode() {
        return vehicleDetailCode;
    }

    public void setVehicleDetailCode(String vehicleDetailCode) {
        this.vehicleDetailCode = vehicleDetailCode;
    }
}
