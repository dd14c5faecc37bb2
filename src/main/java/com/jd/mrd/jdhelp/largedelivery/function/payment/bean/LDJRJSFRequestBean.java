/*
 * Builds request bodies for payment gateway calls, adding the app id and common parameters, and
 * wraps callbacks in LDJRJSFHttpCallBack.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

/**
 * 大件收款网络请求请求参数拼接
 */
public class LDJRJSFRequestBean extends BaseRequestBean {

    public LDJRJSFRequestBean(Class<? extends BusinessBean> classBean) {
        super(classBean);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new LDJRJSFHttpCallBack(callBack);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // 大件app id
        bodyMap.put("appId", BaseConstants.getAppId());

        // 公共参数
        bodyMap.putAll(BaseConstants.getCommonParams());

        // Tags LoginKit's last login user id with the current method. An id with two or more
        // full-width-colon parts is first cut to its first two, then the method is appended. For
        // example, u：a：queryOrder becomes u：a and then u：a：createOrder, while a bare u becomes
        // u：createOrder.
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String userId[] = LoginKit.getLatestLoginUserId().split("：");
            if (userId.length >= 2) {
                LoginKit.setLastLoginUserId(userId[0] + "：" + userId[1]);
            }

        }
        // Reads the method entry already placed in the map by the caller.
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + bodyMap.get("method"));
        super.setBodyMap(bodyMap);
    }
}
