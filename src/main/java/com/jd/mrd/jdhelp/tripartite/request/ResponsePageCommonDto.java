/*
 * Reply type whose data is one page of SimpleTransChargingBillDto; both paged settlement queries
 * in TripartiteSettlementRequestControl pass this class to their request bean.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;
import com.jd.mrd.jdhelp.tripartite.bean.SimpleTransChargingBillDto;

public class ResponsePageCommonDto extends MsgResponseInfo {
    private PageDto<SimpleTransChargingBillDto> data;

    public PageDto<SimpleTransChargingBillDto> getData() {
        return data;
    }
    public void setData(PageDto<SimpleTransChargingBillDto> data) {
        this.data = data;
    }
}
