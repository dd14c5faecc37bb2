/*
 * Reply type carrying one FastBidBillDto as data, on top of the inherited MsgResponseInfo fields.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;

public class BiddingLongTaskDetailDto extends MsgResponseInfo{
    private FastBidBillDto data;

    public FastBidBillDto getData() {
        return data;
    }

    public void setData(FastBidBillDto data) {
        this.data = data;
    }
}
