/*
 * Forces the JSON branch of DefaultRequest. The content type is application/json unless an XML
 * string is set. rawBody serialises either bodyObjectTojson or bodyMap, so even a request without
 * isJson posts JSON.
 */
package com.jd.mrd.network_common.volley;

import com.jd.mrd.network_common.bean.HttpRequestBean;

/**
 * 请求体总是 JSON 的请求：bodyObjectTojson 有值时发它，否则发 bodyMap 的 JSON。
 */
public class DefaultJsonRequest<T> extends DefaultRequest<T> {

    public DefaultJsonRequest(HttpRequestBean<T> requestBean, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestBean, listener, errorListener);
    }

    @Override
    protected boolean isJsonBody() {
        return true;
    }

    @Override
    protected byte[] rawBody() throws java.io.UnsupportedEncodingException {
        String charset = requestBean.getRequestProcessCharset();
        if (requestBean.getXmlStr() != null) {
            return requestBean.getXmlStr().getBytes(charset);
        }
        Object body = HttpRequestBean.checkSet(requestBean.flag, HttpRequestBean.FLAG_BODY_OBJECT)
                ? requestBean.getBodyObjectTojson() : requestBean.getBodyMap();
        // A missing body, including a set object flag with a null object, becomes an empty map and
        // so sends {} rather than null.
        if (body == null) {
            body = new java.util.HashMap<String, String>();
        }
        return com.jd.mrd.network_common.util.MyJSONUtil.toJSONString(body).getBytes(charset);
    }
}
