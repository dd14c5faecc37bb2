/*
 * Holds the two identifiers carrierDriverCode and vehicleJobCode, which match the names and types
 * of the first two fields of CarriageVehicleJobDto, as plain get/set pairs with no checks or
 * defaults.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

public class CarriageVehicleRollbackDto {

    private String carrierDriverCode;
    private String vehicleJobCode;

    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    public String getVehicleJobCode() {
        return vehicleJobCode;
    }

    public void setVehicleJobCode(String vehicleJobCode) {
        this.vehicleJobCode = vehicleJobCode;
    }
}
