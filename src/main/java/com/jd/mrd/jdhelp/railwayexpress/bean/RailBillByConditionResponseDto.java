package com.jd.mrd.jdhelp.railwayexpress.bean;

public class RailBillByConditionResponseDto extends MsgResponseInfo {
    /**
     * Not initialised, so data is null until assigned.
     */
    public RailBillByConditionDto data; // 结果集
}
