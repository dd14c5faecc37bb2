/*
 * Response carrying one RailBillMixedDto; unlike RailBillMixedDtoResponse, its data starts null
 * until it is set.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class GetRailBillByTransbillCodeRes extends MsgResponseInfo {
    private RailBillMixedDto data;

    public RailBillMixedDto getData() {
        return data;
    }

    public void setData(RailBillMixedDto data) {
        this.data = data;
    }
}
