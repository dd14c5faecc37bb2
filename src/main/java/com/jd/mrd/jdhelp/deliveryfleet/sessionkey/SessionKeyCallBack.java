/*
 * Handles the session-key response for an original request. On code 0 it caches the next key URL
 * for the current uid, signs the original body's param and resends the original request. On a
 * nonzero code or any exception it drops the uid's cached URL and reports a failure to the
 * original request's callback.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import android.content.Context;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.MD5;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

public class SessionKeyCallBack<T> extends HttpCallBack {

    private HttpRequestBean<T> requestBean;
    private static final String TAG = "SessionKeyCallBack";

    public SessionKeyCallBack(HttpRequestBean<T> requestBean, Context context) {
        // The inner callback is the original request's callback, so failures here reach the code
        // that first made the request.
        super(requestBean.getCallBack(), context);
        this.requestBean = requestBean;
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        try {
            JDLog.info(TAG, "onSuccessCallBack" + result.toString());
            // The raw string comes from SessionKeyRequest, whose parser returns the body
            // unchanged.
            WGResponse<String> response =  MyJSONUtil.parseObject(result.toString(), WGResponse.class);

            if (response.getCode() == 0) {
                SessionKey sessionKey = MyJSONUtil.parseObject(response.getData(), SessionKey.class);
                if(SessionKeyUtil.keyUrlMap == null){
                    SessionKeyUtil.keyUrlMap = new HashMap<>();
                }
                // Keyed by the static curUid as it stands when the response arrives, which is the
                // uid of the most recent sessionKeyHttpRequest call.
                SessionKeyUtil.keyUrlMap.put(SessionKeyUtil.curUid, sessionKey.getNewSessionKeyUrl());
                
                HashMap<String, String> httpParams = requestBean.getBodyMap();
                String paramsToSign = httpParams.get("param");
                // The sign is md5(param + sessionKey). For param "[1]" and key "k", the hash is
                // taken over "[1]k". A body without param is resent unsigned.
                if (paramsToSign != null) {
                    String sign = md5(paramsToSign + sessionKey.getSessionKey());
                    httpParams.put("sign", sign);
                    httpParams.put("sessionKeyUrl", sessionKey.getSessionKeyUrl());
                }

                // The original request object is sent again, with its body map changed in place.
                BaseManagment.perHttpRequest(requestBean, context);
            } else {
                // 缓存中去掉
                if(SessionKeyUtil.keyUrlMap != null && SessionKeyUtil.keyUrlMap.containsKey(SessionKeyUtil.curUid)){
                    SessionKeyUtil.keyUrlMap.remove(SessionKeyUtil.curUid);
                }
                callback.onFailureCallBack("网络访问异常", tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 缓存中去掉
            if(SessionKeyUtil.keyUrlMap != null && SessionKeyUtil.keyUrlMap.containsKey(SessionKeyUtil.curUid)){
                SessionKeyUtil.keyUrlMap.remove(SessionKeyUtil.curUid);
            }
            callback.onFailureCallBack("网络访问异常", tag);
        }
    }

    /**
     * Returns null for null input instead of hashing.
     */
    private static String md5(String data) {
        return data == null ? null : new MD5().toMd5(data);
    }
}
