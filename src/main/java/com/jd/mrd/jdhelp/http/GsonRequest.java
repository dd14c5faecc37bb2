/*
 * A Volley request that decodes the response body as JSON with Gson, either into a Class or into a
 * generic Type such as a list of beans. Volley calls parseNetworkResponse to turn raw bytes into a
 * Response, then deliverResponse passes the parsed object to the success listener. Headers given
 * at construction replace Volley's defaults, and any parse failure is turned into a ParseError for
 * the error listener.
 */
package com.jd.mrd.jdhelp.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 通过继承Volley的Request的实现，基于Gson的Request。可直接通过Bean对象的方式来进行请求
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * Each constructor sets only one of mClazz and typeOfT, and parseNetworkResponse checks mClazz
     * first, so a Class always wins when both are present.
     */
    private  Class<T> mClazz;
    private Type typeOfT;
    private final Map<String, String> mHeaders;
    private final Gson mGson = new Gson();
    private final Response.Listener<T> mListener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
    	super(method, url, errorListener);
    	this.mClazz = clazz;
    	this.mHeaders = headers;
    	this.mListener = listener;
    }

    /**
     * 通过传递的Type（如：new TypeToken<ArrayList<xxx>>(){}.getType()）来解析泛型
     * @param method 请求方式GET POST 等
     * @param mClazz 要解析的泛型类型
     * @param url 请求地址
     * @param headers 请求头
     * @param listener 成功监听，返回解析后的泛型类型的对象
     * @param errorListener 错误监听
     */
    public GsonRequest(int method, String url, Type mClazz, Map<String, String> headers, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.typeOfT = mClazz;
        this.mHeaders = headers;
        this.mListener = listener;
    }

    /**
     * 默认GET请求
     * @param url 请求地址
     * @param clazz 要解析的泛型类型
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The headers are null here, so getHeaders falls back to Volley's defaults for this GET
        // form.
        this(Method.GET, url, clazz, null, listener, errorListener);
    }
    
    @Override
    protected void deliverResponse(T response) {
    	mListener.onResponse(response);
    }
    
    @Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A non-null map fully replaces the default headers rather than being merged with them.
		return (mHeaders != null) ? mHeaders : super.getHeaders();
	}

    /**
     * 解析接口的数据，返回解析后的泛型类型的对象
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type response header, with Volley's default used
            // when the header names none.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            if (mClazz != null) {
                // Parsing the cache headers lets Volley's cache store and reuse this response
                // under its HTTP caching rules.
                return Response.success(mGson.fromJson(json, mClazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else if (typeOfT != null) {
                return Response.success(mGson.<T>fromJson(json, typeOfT),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // This is thrown inside the try, so the last catch turns it into a ParseError
                // delivered to the error listener instead of escaping the request.
                throw new RuntimeException("clazz and typeOfT are null");
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
