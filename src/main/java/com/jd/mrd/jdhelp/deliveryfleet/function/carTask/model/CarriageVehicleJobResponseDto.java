/*
 * Extends MsgResponseInfo with a single CarriageVehicleJobDto payload field, which is null until
 * setData assigns it; no other fields are added.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class CarriageVehicleJobResponseDto extends MsgResponseInfo{

    private CarriageVehicleJobDto data;

    public CarriageVehicleJobDto getData() {
        return data;
    }

    public void setData(CarriageVehicleJobDto data) {
        this.data = data;
    }
}
