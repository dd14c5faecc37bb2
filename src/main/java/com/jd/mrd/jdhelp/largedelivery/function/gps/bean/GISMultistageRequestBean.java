/*
 * Builds a text/plain request to the alternate gateway URL, with utf-8 charsets and no dialog. Its
 * body is the XML string passed to setBody(), and its headers carry the device key and the APPUPG
 * action.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

import java.util.HashMap;

/**
 * 多级追踪
 */
public class GISMultistageRequestBean extends LDUnDesRequestBean {

    public GISMultistageRequestBean(Class<? extends LDBaseBean> ldBaseBeanClass) {
        super(ldBaseBeanClass);
        // Registers the bean as its own HTTP interceptor before the URL and charsets are set.
        this.setHttpInterceptor(this);
        this.setUrl(LargedeLiveryConstants.getGatewayHandlerUrlAlt());
        this.setRequestProcessCharset("utf-8");
        this.setShowDialog(false);
        this.setCharset("utf-8");
    }

    public GISMultistageRequestBean() {
        this(null);
    }

    @Override
    public void setHeaderMap(HashMap<String, String> headerMap) {

        // A null map is replaced by a new one. A given map is reused, and its CID, Action,
        // User-Agent and Content-Type entries are overwritten.
        if (headerMap == null) {
            headerMap = new HashMap<String, String>();
        }

        headerMap.put("CID", UserInfoUtil.getAndroidUserKey());
        headerMap.put("Action", "APPUPG");
        headerMap.put("User-Agent","");
        headerMap.put("Content-Type","text/plain");

        this.headerMap = headerMap;
    }

    public void setBody(String body){
        this.setXmlStr(body);
        // Passing null rebuilds the headers from an empty map, so any headers set before setBody
        // are discarded.
        setHeaderMap(null);
    }

}
