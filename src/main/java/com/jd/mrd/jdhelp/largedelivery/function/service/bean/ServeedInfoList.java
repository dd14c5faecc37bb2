/*
 * Response type whose data field is a bare list of orders, unlike ServiceResponse, whose data also
 * carries a total count.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

import java.util.List;

public class ServeedInfoList extends LDJSFResponseJson{
    /**
     * 已服务商品(AddedValueOrderInfoForApp)
     */
    public List<AddedValueOrderInfoForApp> data;
}
