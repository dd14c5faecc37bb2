/*
 * Extends MsgResponseInfo with a single CarriageVehicleDetailDto payload field, which stays null
 * until setData assigns it; nothing else is added.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class CarriageVehicleDetailResponseDto extends MsgResponseInfo {

    private CarriageVehicleDetailDto data;

    public CarriageVehicleDetailDto getData() {
        return data;
    }

    public void setData(CarriageVehicleDetailDto data) {
        this.data = data;
    }
}
