/*
 * Builds a text/plain request to the primary gateway URL with the UPG action header. Apart from
 * that URL and the action value, it is set up the same way as the multistage bean: utf-8 charsets,
 * no dialog, and the bean as its own interceptor.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

import java.util.HashMap;

public class GISRequestBean extends LDUnDesRequestBean {


    public GISRequestBean(Class<? extends LDBaseBean> ldBaseBeanClass) {
        super(ldBaseBeanClass);
        this.setHttpInterceptor(this);
        this.setUrl(LargedeLiveryConstants.getGatewayHandlerUrl());
        this.setRequestProcessCharset("utf-8");
        this.setShowDialog(false);
        this.setCharset("utf-8");
    }

    public GISRequestBean() {
        this(null);
    }

    @Override
    public void setHeaderMap(HashMap<String, String> headerMap) {

        if (headerMap == null) {
            headerMap = new HashMap<String, String>();
        }

        // Each call writes the same four keys, overwriting any values a passed-in map already had
        // for them.
        headerMap.put("CID", UserInfoUtil.getAndroidUserKey());
        headerMap.put("Action", "UPG");
        headerMap.put("User-Agent","");
        headerMap.put("Content-Type","text/plain");

        this.headerMap = headerMap;
    }

    public void setBody(String xmlBody){
        this.setXmlStr(xmlBody);
        // Headers are rebuilt after the body is set, so header changes made before setBody do not
        // survive it.
        setHeaderMap(null);
    }

}
