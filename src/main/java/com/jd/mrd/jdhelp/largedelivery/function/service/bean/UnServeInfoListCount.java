package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

/**
 * Response type whose data is a plain int count rather than a list. It also declares its own code
 * and message fields.
 */
public class UnServeInfoListCount extends LDJSFResponseJson{

    public int code;

    /**
     * 未服务商品(AddedValueOrderInfoForApp)
     * 未服务:serveInfoList：totalCount
     */
    public int data;

    public String message;
}
