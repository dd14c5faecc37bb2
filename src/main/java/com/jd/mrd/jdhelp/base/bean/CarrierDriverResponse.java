/*
 * Response wrapper whose getData returns a CarrierDriverDto; data starts as an empty instance
 * rather than null.
 */
package com.jd.mrd.jdhelp.base.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.CarrierDriverDto;

public class CarrierDriverResponse extends MsgResponseInfo {
    private CarrierDriverDto data = new CarrierDriverDto();

    @Override
    public CarrierDriverDto getData() {
        return data;
    }

    public void setData(CarrierDriverDto data) {
        this.data = data;
    }
}
