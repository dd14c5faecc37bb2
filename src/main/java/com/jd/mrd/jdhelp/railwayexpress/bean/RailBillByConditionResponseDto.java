/*
 * Response whose data holds one page of bills plus page totals; data starts null.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class RailBillByConditionResponseDto extends MsgResponseInfo {
    public RailBillByConditionDto data; // 结果集
}
