/*
 * Response carrying one RailBillMixedDto; data starts as an empty instance, so getData is non-null
 * unless it is set to null.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class RailBillMixedDtoResponse extends MsgResponseInfo {

    private RailBillMixedDto data = new RailBillMixedDto();

    public RailBillMixedDto getData() {
        return data;
    }

    public void setData(RailBillMixedDto data) {
        this.data = data;
    }
}
