/*
 * Turns one HttpRequestBean into a Volley request. The constructor fixes the method, URL, tag, no
 * caching and a single attempt. getHeaders, getBodyContentType and getBody read the bean when
 * Volley sends. The content type and rawBody test xmlStr, then JSON, then form in the same order,
 * so type and body stay in step. Subclasses change the body through the isJsonBody and rawBody
 * hooks.
 */
package com.jd.mrd.network_common.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.jd.mrd.network_common.Interface.IHttpInterceptor;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 HttpRequestBean 发出的 Volley 请求。
 * 请求体：有 xmlStr 时发 XML；设置了 bodyObjectTojson 或 isJson 时发 JSON；否则发表单。
 * 请求 bean 实现了 IHttpInterceptor 时，请求体和应答体先经过它处理。
 * 应答在网络线程上按 bean 的解析方式解析，结果在主线程交给 listener。
 */
public class DefaultRequest<T> extends com.android.volley.Request<T> {

    protected final HttpRequestBean<T> requestBean;

    private final Response.Listener listener;

    public DefaultRequest(HttpRequestBean<T> requestBean, Response.Listener listener, final Response.ErrorListener errorListener) {
        super(toVolleyMethod(requestBean.getMethod()), requestBean.getUrl(), new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                if (errorListener != null) {
                    // Errors already of the local type pass through; others are wrapped, so the
                    // caller always receives this package's VolleyError.
                    errorListener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
                }
            }
        });
        this.requestBean = requestBean;
        this.listener = listener;
        setTag(requestBean.getTag());
        setShouldCache(false);
        // The bean's timeout becomes Volley's initial timeout in milliseconds, with zero retries
        // and a backoff multiplier of 1, so each request is tried once.
        setRetryPolicy(new DefaultRetryPolicy(requestBean.getTimeOut(), 0, 1f));
    }

    /**
     * Maps the bean's method to a Volley constant; null, and any constant other than GET, PUT and
     * DELETE, falls back to POST.
     */
    public static int toVolleyMethod(NetworkConstant.HttpMethod method) {
        if (method == null) {
            return Method.POST;
        }
        switch (method) {
            case GET:
                return Method.GET;
            case PUT:
                return Method.PUT;
            case DELETE:
                return Method.DELETE;
            default:
                return Method.POST;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call; entries with a null key or value are dropped, and a bean
        // without headers sends none.
        Map<String, String> headers = new HashMap<String, String>();
        if (requestBean.getHeaderMap() != null) {
            for (Map.Entry<String, String> e : requestBean.getHeaderMap().entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    headers.put(e.getKey(), e.getValue());
                }
            }
        }
        return headers;
    }

    /**
     * 是否以 JSON 作为请求体
     */
    protected boolean isJsonBody() {
        return HttpRequestBean.checkSet(requestBean.flag, HttpRequestBean.FLAG_BODY_OBJECT) || requestBean.isJson();
    }

    @Override
    public String getBodyContentType() {
        String charset = requestBean.getRequestProcessCharset();
        if (requestBean.getXmlStr() != null) {
            return "text/xml; charset=" + charset;
        }
        if (isJsonBody()) {
            return "application/json; charset=" + charset;
        }
        return "application/x-www-form-urlencoded; charset=" + charset;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            byte[] body = rawBody();
            IHttpInterceptor interceptor = requestBean.getInterceptor();
            if (interceptor != null && body != null) {
                // The interceptor sees the final bytes from rawBody, and the log below shows what
                // the interceptor returned, decoded with the request charset.
                body = interceptor.requestProcess(body);
            }
            if (requestBean.isShowLog() && body != null) {
                Log.e("BaseManagment", "request====" + getUrl() + " " + new String(body, requestBean.getRequestProcessCharset()));
            }
            return body;
        } catch (UnsupportedEncodingException e) {
            // getBody may only throw AuthFailureError, so an unknown charset name is reported
            // through it.
            throw new AuthFailureError("unsupported charset", e);
        }
    }

    /**
     * Builds the unprocessed body. Volley's HurlStack writes a body only for methods such as POST
     * and PUT, so for GET this is never sent.
     */
    protected byte[] rawBody() throws UnsupportedEncodingException {
        String charset = requestBean.getRequestProcessCharset();
        if (requestBean.getXmlStr() != null) {
            return requestBean.getXmlStr().getBytes(charset);
        }
        if (HttpRequestBean.checkSet(requestBean.flag, HttpRequestBean.FLAG_BODY_OBJECT)) {
            return MyJSONUtil.toJSONString(requestBean.getBodyObjectTojson()).getBytes(charset);
        }
        if (requestBean.isJson()) {
            HashMap<String, String> map = requestBean.getBodyMap();
            // A missing map still sends {}, so the server always gets a JSON object.
            return MyJSONUtil.toJSONString(map == null ? new HashMap<String, String>() : map).getBytes(charset);
        }
        return encodeForm(requestBean.getBodyMap(), charset);
    }

    /**
     * Encodes key=value pairs joined by &. Keys that are null are skipped and null values become
     * empty, so {a="x y", b=null} yields a=x+y&b=, with the pair order taken from the map's
     * iteration. A null map gives an empty body.
     */
    public static byte[] encodeForm(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), charset)).append('=');
                sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset));
            }
        }
        return sb.toString().getBytes(charset);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            if (response.headers != null) {
                // Headers are copied onto the bean before parsing, so they are available even if
                // parsing then fails.
                requestBean.setResponseHeader(new HashMap<String, String>(response.headers));
            }
            // Runs on a Volley network thread. The text is decoded with the bean's response
            // charset, which can differ from the request charset.
            byte[] data = response.data == null ? new byte[0] : response.data;
            IHttpInterceptor interceptor = requestBean.getInterceptor();
            if (interceptor != null) {
                data = interceptor.responseProcess(data);
            }
            String text = new String(data, requestBean.getCharset());
            if (requestBean.isShowLog()) {
                Log.e("BaseManagment", "response====" + text);
            }
            Object result = requestBean.parseResponse(text);
            return com.android.volley.Response.success((T) result, null);
        } catch (Exception e) {
            // Any failure in the interceptor, the decoding or parseResponse becomes a ParseError,
            // which the error listener receives wrapped as VolleyError.
            return com.android.volley.Response.error(new ParseError(e));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
