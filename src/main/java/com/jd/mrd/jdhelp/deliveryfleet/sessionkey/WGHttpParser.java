/*
 * Parses a gateway response body into a CommonDto with MyJSONUtil. SafeHttpRequestBean installs
 * it, so SessionKeyUrlsCallBack receives that object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class WGHttpParser implements IHttpParseObject<CommonDto> {

    @Override
    public CommonDto parseObject(String result) {
        return MyJSONUtil.parseObject(result,
                CommonDto.class);
    }
}
