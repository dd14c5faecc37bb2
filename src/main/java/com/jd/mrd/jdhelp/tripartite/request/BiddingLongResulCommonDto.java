/*
 * Reply type whose data is a plain list of FastBidQuoteBillDto, not a page;
 * TripartiteBiddingRequestBean.parseObject builds one of these when the data parses.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidQuoteBillDto;

import java.util.List;

public class  BiddingLongResulCommonDto extends MsgResponseInfo {
    private List<FastBidQuoteBillDto> data;

    public List<FastBidQuoteBillDto> getData() {
        return data;
    }

    public void setData(List<FastBidQuoteBillDto> data) {
        this.data = data;
    }
}
