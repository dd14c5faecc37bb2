/*
 * Parses a raw JSON response body into a WGResponse via MyJSONUtil. parseObject is the
 * IHttpParseObject entry point and delegates to parseResponse.
 */
package com.jd.mrd.jdhelp.tcreturns.utils;

import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class WGHttpParser implements IHttpParseObject {

    @Override
    public Object parseObject(String json) {
        return parseResponse(json);
    }

    public WGResponse parseResponse(String json) {
        WGResponse response = MyJSONUtil.parseObject(json, WGResponse.class);
        return response;
    }
}
