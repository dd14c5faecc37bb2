/*
 * Finishes a JDWGPassportRequestBean and hands it to BaseManagment.perHttpJsonRequest. It builds
 * the full URL, writes the gateway and login headers, defaults the tag and body, and aligns the
 * callback's success code with the request's.
 */
package com.jd.mrd.jdhelp.base.jdwg;

import android.text.TextUtils;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

/**
 * 发送 LOP 请求：补齐地址、头和 tag 后交给 BaseManagment.perHttpJsonRequest。
 */
public class JDWGSendHttp {

    public static void send(JDWGPassportRequestBean requestBean) {
        if (requestBean == null) {
            return;
        }
        String base = requestBean.getBaseUrl();
        if (TextUtils.isEmpty(base)) {
            // An empty base URL falls back to the default gateway address.
            base = JDWGPassportRequestBean.DEFAULT_URL;
        }
        String path = requestBean.getPath();
        // A slash is added only when neither side has one; for example, base "base" and path
        // "getX" join as "base/getX", and a base already ending in / is used as is.
        if (!base.endsWith("/") && !path.startsWith("/")) {
            base = base + "/";
        }
        requestBean.setUrl(base + path);

        HashMap<String, String> headers = requestBean.getHeaderMap();
        // Null header values are sent as empty strings, and appid is sent as its decimal text, so
        // an unset appid sends "0".
        headers.put("LOP-DN", requestBean.getLopDn() == null ? "" : requestBean.getLopDn());
        headers.put("pin", requestBean.getPin() == null ? "" : requestBean.getPin());
        headers.put("appid", String.valueOf(requestBean.getAppid()));
        headers.put("A2", requestBean.getA2() == null ? "" : requestBean.getA2());
        requestBean.setHeaderMap(headers);

        if (TextUtils.isEmpty(requestBean.getTag())) {
            // An empty tag falls back to the path, which is how callbacks tell requests apart.
            requestBean.setTag(path);
        }
        if (requestBean.getBodyObjectTojson() == null) {
            // A request with no body still sends an empty parameter list.
            requestBean.setBody();
        }
        IHttpCallBack callBack = requestBean.getCallBack();
        // Only a JDWGBaseCallBack receives the request's success code, and setCallBack on this
        // bean always installs one.
        if (callBack instanceof JDWGBaseCallBack) {
            ((JDWGBaseCallBack) callBack).setSuccessCode(requestBean.getSuccessCode());
        }
        BaseManagment.perHttpJsonRequest(requestBean, requestBean.getContext());
    }
}
