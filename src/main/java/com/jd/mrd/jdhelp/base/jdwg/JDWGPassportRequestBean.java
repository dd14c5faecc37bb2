/*
 * Request bean for the gateway. The constructor fixes a POST JSON request over Volley and makes
 * the bean its own response parser. Callers set path, lopDn and body; JDWGSendHttp later joins url
 * and path and fills the headers from the pin, appid and A2 fields. parseObject turns the response
 * text into a JDBusinessBean. setCallBack makes sure the caller's callback is wrapped in
 * JDWGBaseCallBack, so business codes get checked.
 */
package com.jd.mrd.jdhelp.base.jdwg;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessBean;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;

/**
 * 物流开放网关（LOP）请求：POST 到 url + path，请求体是 setBody 参数组成的 JSON 数组，
 * 头里带 LOP-DN（服务域名）和登录凭据（pin、appid、A2）。由 JDWGSendHttp.send 发送。
 * 应答按 typeReference 解析（没有时按 JDBusinessCodeBean），回调见 JDWGBaseCallBack。
 */
public class JDWGPassportRequestBean extends HttpRequestBean<Object> implements IHttpParseObject<JDBusinessBean> {

    public static final String DEFAULT_URL = "https://lop-proxy.example/";

    protected Context context;

    /**
     * 网关地址（以 / 结尾），发送时拼上 path
     */
    protected String url = DEFAULT_URL;

    /**
     * Credentials that JDWGSendHttp puts into headers; subclasses such as JDHelpRequestBean set
     * them, and otherwise they stay empty, with appid 0.
     */
    protected String mPin = "";

    protected int mAppid;

    protected String mA2 = "";

    /**
     * Class that the data field is converted to when no typeReference is set; null leaves data as
     * fastjson produced it.
     */
    protected Class<?> clazz;

    private String path = "";

    private String lopDn = "";

    /**
     * JDWGSendHttp copies this into JDWGBaseCallBack, and it is also used as the code of wrapped
     * non-standard responses.
     */
    private int successCode = 1;

    public JDWGPassportRequestBean(Context context, Class<?> clazz) {
        this.context = context;
        this.clazz = clazz;
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(NetworkConstant.TYPE_VOLLEY);
        setJson(true);
        // The bean parses its own responses through parseObject.
        setParseObject(this);
    }

    public JDWGPassportRequestBean(Context context) {
        this(context, null);
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /**
     * 远程方法名，也作为回调的 tag
     */
    public void setPath(String path) {
        // Null becomes an empty string so that JDWGSendHttp can call startsWith on the path
        // safely.
        this.path = path == null ? "" : path;
    }

    public String getLopDn() {
        return lopDn;
    }

    public void setLopDn(String lopDn) {
        this.lopDn = lopDn;
    }

    public int getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(int successCode) {
        this.successCode = successCode;
    }

    public String getPin() {
        return mPin;
    }

    public int getAppid() {
        return mAppid;
    }

    public String getA2() {
        return mA2;
    }

    /**
     * 远程方法的参数，按顺序组成 JSON 数组
     */
    public void setBody(Object... params) {
        // A null varargs array is replaced by an empty one, so setBody() and setBody((Object[])
        // null) both pass an empty array.
        setBodyObjectTojson(params == null ? new Object[0] : params);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        // A callback that is already a JDWGBaseCallBack is kept as is, so it is not wrapped twice;
        // any other callback, including null, is wrapped.
        if (callBack instanceof JDWGBaseCallBack) {
            super.setCallBack(callBack);
        } else {
            super.setCallBack(new JDWGBaseCallBack(context, callBack));
        }
    }

    @Override
    public JDBusinessBean parseObject(String result) {
        Object parsed;
        // When typeReference is set, it decides the whole result type. Otherwise the text is read
        // as a JDBusinessCodeBean, and its data is re-read as clazz by serializing it back to
        // JSON.
        if (typeReference != null) {
            parsed = JSON.parseObject(result, typeReference);
        } else {
            JDBusinessCodeBean<Object> bean = JSON.parseObject(result, JDBusinessCodeBean.class);
            // For example, data {"id":3} with clazz Foo is written back to text and parsed again
            // into a Foo; with no clazz or no data the bean is left as is.
            if (bean != null && clazz != null && bean.getData() != null) {
                bean.setData(JSON.parseObject(JSON.toJSONString(bean.getData()), clazz));
            }
            parsed = bean;
        }
        if (parsed == null) {
            // A null parse result is handed back as null.
            return null;
        }
        // Standard gateway responses go through convertBizbeanToCommon directly.
        if (parsed instanceof JDBusinessBean) {
            return convertBizbeanToCommon((JDBusinessBean) parsed);
        }
        // 应答不是 LOP 标准结构时包成成功结果
        JDBusinessCodeBean<Object> wrapper = new JDBusinessCodeBean<Object>();
        // The wrapper carries successCode, so it passes the code check once JDWGSendHttp has
        // copied the same code into JDWGBaseCallBack.
        wrapper.setCode(successCode);
        wrapper.setData(parsed);
        return convertBizbeanToCommon(wrapper);
    }

    /**
     * 解析后的应答交给回调前的转换，子类可覆盖；默认原样返回
     */
    public JDBusinessBean convertBizbeanToCommon(JDBusinessBean jdBusinessBeans) {
        return jdBusinessBeans;
    }
}
