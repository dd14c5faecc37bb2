/*
 * Builds a session-key request aimed at a URL given by the caller. It adds the app id and common
 * parameters to the body and wraps the callback in LDJRJSFHttpCallBack.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * sessionkey 请求参数
 */
public class LDJSFSessionKeyUrlRequestBean extends BaseRequestBean {

    /**
     * Target URL from the constructor. It is applied in setCallBack whatever the develop mode, so
     * it takes effect once a callback is attached.
     */
    private String url;

    public LDJSFSessionKeyUrlRequestBean(Class<? extends BusinessBean> classBean, String url) {
        super(classBean);
        this.url = url;
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new LDJRJSFHttpCallBack(callBack);
        setUrl(url);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // 大件app id
        bodyMap.put("appId", BaseConstants.getAppId());
        // 公共参数
        bodyMap.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(bodyMap);
    }
}
