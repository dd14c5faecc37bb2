/*
 * Reply type with one page of TransitJobBillDto as data, the same data shape as
 * BiddingShortResponseCommonDto.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobBillDto;

public class TransitJobBillPageCommonDto extends MsgResponseInfo{

    private PageDto<TransitJobBillDto> data;

    public PageDto<TransitJobBillDto> getData() {
        return data;
    }

    public void setData(PageDto<TransitJobBillDto> data) {
        this.data = data;
    }
}
