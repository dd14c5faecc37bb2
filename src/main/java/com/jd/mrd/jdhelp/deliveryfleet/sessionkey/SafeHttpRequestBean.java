/*
 * Builds POST requests to the gateway URL with the gateway headers, and parses their responses
 * into CommonDto through WGHttpParser. The body always carries service, alias, appId, method and
 * param entries plus the common body params. Any jsf_* value must be set before setBodyMap runs,
 * because setBodyMap copies the current values into a new map.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import android.util.Log;

import com.jd.mrd.common.util.Configuration;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;

public class SafeHttpRequestBean<T> extends HttpRequestBean<T> {

    /**
     * These default to empty strings, so a body built without setting them still has each key,
     * with an empty value.
     */
    protected String jsf_service = "";
    protected String jsf_alias = "";
    protected String jsf_method = "";
    protected String jsf_appId = "";
    protected String jsf_param = "";
    protected String jsf_token = "";
    /**
     * Defaults to "0", and setBodyMap does not add it to the body.
     */
    protected String gwAuthType = "0";

    /**
     * Type 101 and the WGHttpParser parse object are set here, so onSuccessCallBack receives a
     * CommonDto rather than a raw string.
     */
    public SafeHttpRequestBean() {
        setUrl(BaseConstants.getGatewayUrl());
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setHeaderMap(BaseConstants.getGatewayHeaders());
        setParseObject(new WGHttpParser());
        setShowLog(Configuration.debug);
    }

    /**
     * Same setup as the no-argument constructor, plus the dialog flag.
     */
    public SafeHttpRequestBean(boolean isShowDialog) {
        setUrl(BaseConstants.getGatewayUrl());
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setHeaderMap(BaseConstants.getGatewayHeaders());
        setParseObject(new WGHttpParser());
        setShowLog(Configuration.debug);
        setShowDialog(isShowDialog);
    }

    public String getGwAuthType() {
        return gwAuthType;
    }

    public void setGwAuthType(String gwAuthType) {
        this.gwAuthType = gwAuthType;
    }

    public String getJsf_service() {
        return jsf_service;
    }

    public void setJsf_service(String jsf_service) {
        this.jsf_service = jsf_service;
    }

    public String getJsf_alias() {
        return jsf_alias;
    }

    public void setJsf_alias(String jsf_alias) {
        this.jsf_alias = jsf_alias;
    }

    public String getJsf_method() {
        return jsf_method;
    }

    public void setJsf_method(String jsf_method) {
        this.jsf_method = jsf_method;
    }

    public String getJsf_appId() {
        return jsf_appId;
    }

    public void setJsf_appId(String jsf_appId) {
        this.jsf_appId = jsf_appId;
    }

    public String getJsf_param() {
        return jsf_param;
    }

    public void setJsf_param(String jsf_param) {
        this.jsf_param = jsf_param;
    }

    public String getJsf_token() {
        return jsf_token;
    }

    public void setJsf_token(String jsf_token) {
        this.jsf_token = jsf_token;
        // Writes the token into the header map set by the constructor, so a later setHeaderMap
        // call would drop it.
        getHeaderMap().put("token", this.jsf_token);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // Later putAll calls overwrite earlier keys: the jsf fields come first, the common params
        // next, and the caller's map last. For example, bodyMap {"service":"X"} yields service X
        // even when jsf_service is set, which is how SessionKeyUtil supplies service, method,
        // alias and param.
        HashMap<String, String> safeMap = new HashMap<>();
        safeMap.put("service", jsf_service);
        safeMap.put("alias", jsf_alias);
        safeMap.put("appId", jsf_appId);
        safeMap.put("method", jsf_method);
        safeMap.put("param", jsf_param);
        safeMap.putAll(BaseConstants.getCommonBodyParams());
        if (bodyMap != null) {
            safeMap.putAll(bodyMap);
        }
        super.setBodyMap(safeMap);
        Log.i("BodyMap", "---------------->" + safeMap.toString());
    }
}
