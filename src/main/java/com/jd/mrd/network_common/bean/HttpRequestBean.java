/*
 * Holds everything one request needs as mutable fields with plain accessors, most with defaults:
 * POST, the Volley type, an empty header map, UTF-8 for both charsets, a 20000 ms timeout and the
 * dialog shown. A few accessors add logic: getHeaderMap recreates a null map, the charset getters
 * fall back to UTF-8 on null or empty, setBodyObjectTojson keeps the flag bit in step, and
 * parseResponse chooses the parser. UploadFileTask reads these fields on its own thread while a
 * request runs.
 */
package com.jd.mrd.network_common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpInterceptor;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 一次网络请求的全部参数：地址、方法、头、请求体、回调和应答的解析方式。
 * 交给 BaseManagment.perHttpRequest / perHttpJsonRequest 发送。
 *
 * 应答解析：设置了 parseObject 时由它解析；否则按 typeReference 用 fastjson 解析，
 * 类型为 String（或没有设置）时原样交给回调。
 *
 * @param <T> 应答解析后的类型
 */
public class HttpRequestBean<T> {

    /**
     * flag 位：请求体用 bodyObjectTojson 序列化成 JSON
     */
    public static final int FLAG_BODY_OBJECT = 1;

    private String url;

    private NetworkConstant.HttpMethod method = NetworkConstant.HttpMethod.POST;

    private int type = NetworkConstant.TYPE_VOLLEY;

    /**
     * Starts non-null, but setHeaderMap may store null; getHeaderMap then replaces it with a new
     * empty map.
     */
    protected HashMap<String, String> headerMap = new HashMap<String, String>();

    /**
     * Null by default, in which case UploadFileTask sends no text fields.
     */
    protected HashMap<String, String> bodyMap;

    private HashMap<String, String> responseHeader;

    protected IHttpCallBack callBack;

    private String tag;

    protected TypeReference<?> typeReference;

    protected IHttpParseObject parseObject;

    private IHttpInterceptor httpInterceptor;

    private boolean showLog;

    private boolean showDialog = true;

    private boolean isJson;

    private String charset = "UTF-8";

    /**
     * Encodes the multipart headers and text fields in UploadFileTask; charset above decodes the
     * reply.
     */
    private String requestProcessCharset = "UTF-8";

    private String xmlStr;

    private Object bodyObjectTojson;

    /**
     * Milliseconds: UploadFileTask uses it as the connect timeout and three times it, 60000 by
     * default, as the read timeout.
     */
    private int timeOut = 20000;

    /**
     * Public, so callers can change bits directly; only setBodyObjectTojson keeps FLAG_BODY_OBJECT
     * matched to bodyObjectTojson.
     */
    public int flag;

    public HttpRequestBean() {
    }

    /**
     * flag 中是否置了 bit 位
     */
    public static boolean checkSet(int flag, int bit) {
        // True only when every bit of the mask is set: checkSet(3, 1) is true, checkSet(1, 3)
        // gives 1 & 3 = 1, not 3, so false, and a mask of 0 is always true.
        return (flag & bit) == bit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NetworkConstant.HttpMethod getMethod() {
        return method;
    }

    public void setMethod(NetworkConstant.HttpMethod method) {
        this.method = method;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HashMap<String, String> getHeaderMap() {
        if (headerMap == null) {
            headerMap = new HashMap<String, String>();
        }
        return headerMap;
    }

    public void setHeaderMap(HashMap<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public HashMap<String, String> getBodyMap() {
        return bodyMap;
    }

    public void setBodyMap(HashMap<String, String> bodyMap) {
        this.bodyMap = bodyMap;
    }

    public void setResponseHeader(HashMap<String, String> responseHeader) {
        this.responseHeader = responseHeader;
    }

    public IHttpCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 直接替换回调，不经过子类的 setCallBack 包装（BaseManagment 发送时用）
     */
    public final void replaceCallBack(IHttpCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 从不返回 null，没有设置时为空串
     */
    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTypeReference(TypeReference<?> typeReference) {
        this.typeReference = typeReference;
    }

    public void setParseObject(IHttpParseObject parseObject) {
        this.parseObject = parseObject;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isJson() {
        return isJson;
    }

    public void setJson(boolean json) {
        isJson = json;
    }

    public String getCharset() {
        return TextUtils.isEmpty(charset) ? "UTF-8" : charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getRequestProcessCharset() {
        return TextUtils.isEmpty(requestProcessCharset) ? "UTF-8" : requestProcessCharset;
    }

    public void setRequestProcessCharset(String requestProcessCharset) {
        this.requestProcessCharset = requestProcessCharset;
    }

    public String getXmlStr() {
        return xmlStr;
    }

    public void setXmlStr(String xmlStr) {
        this.xmlStr = xmlStr;
    }

    public Object getBodyObjectTojson() {
        return bodyObjectTojson;
    }

    /**
     * 设置后请求体为该对象的 JSON
     */
    public void setBodyObjectTojson(Object bodyObjectTojson) {
        this.bodyObjectTojson = bodyObjectTojson;
        // Example: flag 0 becomes 1 when an object is set, and 1 & ~1 clears it back to 0 when
        // null is set; other bits are left as they were.
        if (bodyObjectTojson != null) {
            flag |= FLAG_BODY_OBJECT;
        } else {
            flag &= ~FLAG_BODY_OBJECT;
        }
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * 设置过的拦截器；没有设置而请求 bean 自己实现 IHttpInterceptor 时返回自己，否则为 null
     */
    public IHttpInterceptor getInterceptor() {
        // An interceptor set explicitly wins over the bean itself implementing IHttpInterceptor.
        if (httpInterceptor != null) {
            return httpInterceptor;
        }
        return this instanceof IHttpInterceptor ? (IHttpInterceptor) this : null;
    }

    public void setHttpInterceptor(IHttpInterceptor httpInterceptor) {
        this.httpInterceptor = httpInterceptor;
    }

    /**
     * 把应答字符串解析成回调要的对象，解析异常向外抛出。
     */
    @SuppressWarnings("unchecked")
    public Object parseResponse(String response) {
        // A parseObject, if set, wins over typeReference.
        if (parseObject != null) {
            return parseObject.parseObject(response);
        }
        if (typeReference == null) {
            return response;
        }
        Type t = typeReference.getType();
        // Identity comparison: TypeReference of String yields String.class and returns the text
        // unchanged, while a generic type such as a List of String yields a parameterized type and
        // goes to MyJSONUtil.
        if (t == String.class || t == Object.class) {
            return response;
        }
        return MyJSONUtil.parseObject(response, typeReference);
    }
}
