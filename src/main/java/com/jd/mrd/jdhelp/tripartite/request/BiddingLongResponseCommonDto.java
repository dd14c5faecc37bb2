/*
 * Reply type pairing the inherited MsgResponseInfo fields with one page of FastBidBillDto items as
 * its data.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;

public class  BiddingLongResponseCommonDto extends MsgResponseInfo {
    private PageDto<FastBidBillDto> data;

    public PageDto<FastBidBillDto> getData() {
        return data;
    }

    public void setData(PageDto<FastBidBillDto> data) {
        this.data = data;
    }
}
