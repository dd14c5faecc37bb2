/*
 * Describes the request that fetches a session key: gateway headers, type 101, and a body of appId
 * plus the common params. It also serves as its own parser and hands the raw response string
 * through unchanged. No URL is set here, so the caller must call setUrl before sending.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import com.jd.mrd.common.util.Configuration;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;

import java.util.HashMap;
import java.util.UUID;

public class SessionKeyRequest<T> extends HttpRequestBean<T> implements IHttpParseObject<String> {
    public static final String GET_SECRET_JDACCOUNT = "/mvc/secret/jdAccount/";

    public SessionKeyRequest() {
        setHeaderMap(BaseConstants.getGatewayHeaders());
        setType(101);
        setShowLog(Configuration.debug);
    }

    @Override
    public void setBodyMap(HashMap bodyParams) {
        // appId goes in first, then the caller's params, then the common params, so a common param
        // overrides a caller entry with the same key.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", BaseConstants.getAppId());
        params.putAll(bodyParams);
        params.putAll(BaseConstants.getCommonBodyParams());
        super.setBodyMap(params);
    }
    /**
     * 生成rsn
     */
    public static String getRsn() {
        // A random UUID, so each call returns a different value.
        return UUID.randomUUID().toString();
    }

    @Override
    public String parseObject(String result) {
        // The unparsed body goes to SessionKeyCallBack, which parses it as a WGResponse itself.
        return result;
    }
}
