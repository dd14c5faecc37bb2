/*
 * Builds the body of the newsessionkey request with the app id and common parameters, and wraps
 * its callback in LDJRJSFHttpCallBack.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * newsessionkey 请求参数
 */
public class LDJSFSessionKeyRequestBean extends BaseRequestBean {

    public LDJSFSessionKeyRequestBean(Class<? extends BusinessBean> classBean) {
        super(classBean);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new LDJRJSFHttpCallBack(callBack);
        // In develop mode the URL is switched to a fixed development gateway address. The switch
        // happens only when a callback is set.
        if (CommonBase.isDevelopMode()) {
            setUrl("http://203.0.113.10:8093/mvc/jsfHttpGWP");
        }
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // 大件app id
        bodyMap.put("appId", BaseConstants.getAppId());
        // 公共参数
        bodyMap.putAll(BaseConstants.getCommonParams());
        // Common parameters are added after appId, so an appId key among them would replace the
        // one put above.
        super.setBodyMap(bodyMap);
    }
}
