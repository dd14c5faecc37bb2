/*
 * Extends MsgResponseInfo with a single CarriageVehiclePageDto payload field, which is null until
 * setData assigns it; the class adds nothing else.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class CarriageVehicleTransResponseDto extends MsgResponseInfo{

    private CarriageVehiclePageDto data;

    public CarriageVehiclePageDto getData() {
        return data;
    }

    public void setData(CarriageVehiclePageDto data) {
        this.data = data;
    }
}
