/*
 * Reply wrapper whose data holds a single carrier-and-driver record, null when the reply carries
 * none.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

/**
 * 查询三方承运商及司机信息的返回结果
 */
public class CarrierDriverResponse extends MsgResponseInfo {

    private CarrierDriverDto data;

    public CarrierDriverDto getData() {
        return data;
    }

    public void setData(CarrierDriverDto data) {
        this.data = data;
    }
}
