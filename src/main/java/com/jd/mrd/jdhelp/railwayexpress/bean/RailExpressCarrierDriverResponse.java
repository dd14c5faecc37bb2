/*
 * Response carrying one CarrierDriverDto; data starts as a fresh instance, so getData is non-null
 * unless it is set to null.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class RailExpressCarrierDriverResponse extends MsgResponseInfo {

    private CarrierDriverDto data = new CarrierDriverDto();

    public CarrierDriverDto getData() {
        return data;
    }

    public void setData(CarrierDriverDto data) {
        this.data = data;
    }
}
