/*
 * Builds site-service requests on HttpRequestBean. The constructor fixes URL, headers, global
 * server URL and parser. setBodyMap wraps every body with alias and app id.
 */
package com.jd.mrd.jdhelp.function.site.bean;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.view.ServerConfig;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.parse.ObjectParser;

import java.util.HashMap;

public class SiteNewHttpRequestBean<T> extends HttpRequestBean<T> implements ObjectParser {
    public SiteNewHttpRequestBean() {
        this.setUrl(ApiConstants.BASE_URL);
        // Only the pin is logged; the wsKey is printed as a fixed mask.
        Logger.log("TCHttpRequestBean", "==头信息==pin：" + (String)JdHelpApp.getLoginParams().get("pin") + "====wsKey:***");
        this.setHeaderMap(JdHelpApp.getLoginParams());
        // This setter is static, so it affects every request made after any instance is created.
        NetworkConstant.setServerUrl(ServerConfig.getServerUrl());
        this.setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // Common service parameters first; the caller's entries and the app-wide ones are added on top
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("alias", SiteConstants.SERVICE_ALIAS);
        requestMap.put("appId", ApiConstants.APP_ID);
        // The order of the putAll calls decides which value wins: a caller key "alias" replaces
        // SERVICE_ALIAS, and any key also in getHeaders ends with the header value.
        requestMap.putAll(bodyMap);
        requestMap.putAll(JdHelpApp.getHeaders());
        super.setBodyMap(requestMap);
    }

    @Override
    public String parseObject(String result) {
        // Returns the response text unchanged, with no parsing.
        return result;
    }
}
