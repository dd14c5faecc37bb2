/*
 * Receives the gateway's key-URL response, unwraps the URL from it, and sends a SessionKeyRequest
 * to that URL with a SessionKeyCallBack chained to the original request. SessionKeyUtil also calls
 * getSessionKey directly with a cached URL, skipping the gateway lookup.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import android.content.Context;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

public class SessionKeyUrlsCallBack<T> extends HttpCallBack {
    private static final String TAG = "SessionKeyUrlsCallBack";
    private HttpRequestBean<T> requestBean;

    public SessionKeyUrlsCallBack(HttpRequestBean<T> requestBean, Context context) {
        super(requestBean.getCallBack(), context);
        this.requestBean = requestBean;
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        // The cast holds because SafeHttpRequestBean installs WGHttpParser, which yields a
        // CommonDto.
        CommonDto commonDto = (CommonDto)result;
        if (commonDto.getCode() == 0) {
            String responseData = commonDto.getData();
            JDLog.info(TAG, "===onSuccessCallBack===" + " data:" + responseData);
            // The data is wrapped twice: the outer data is JSON for another CommonDto, whose own
            // data is the URL path.
            getSessionKey(MyJSONUtil.parseObject(responseData, CommonDto.class).getData());
        } else {
            // Goes through HttpCallBack's failure handler, which logs the message and forwards it
            // to the original callback.
            onFailureCallBack("网络访问异常", tag);
        }
    }

    public void getSessionKey(String url) {
        JDLog.info(TAG, url);
        SessionKeyRequest sessionKeyRequest = new SessionKeyRequest();
        HashMap<String, String> params = new HashMap<>();
        // Example: a path "abc" becomes MRD_GW_DOMAIN + "/mvc/secret/jdAccount/abc".
        sessionKeyRequest.setUrl(DeliveryFleetConstants.MRD_GW_DOMAIN + SessionKeyRequest.GET_SECRET_JDACCOUNT + url);
        // The empty map leaves a body of appId plus the common params.
        sessionKeyRequest.setBodyMap(params);
        sessionKeyRequest.setCallBack(new SessionKeyCallBack(requestBean, context));

        BaseManagment.perHttpRequest(sessionKeyRequest, context);
    }
}
