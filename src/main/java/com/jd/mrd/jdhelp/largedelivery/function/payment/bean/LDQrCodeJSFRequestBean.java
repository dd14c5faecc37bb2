/*
 * Builds request bodies for QR-code payment calls. Like LDJRJSFRequestBean, it adds the app id and
 * common parameters and tags LoginKit's last login user id with the method name. Like
 * LDJSFSessionKeyRequestBean, it switches to a fixed development gateway address in develop mode
 * at the moment the callback is set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

/**
 * 大件收款网络请求请求参数拼接
 */
public class LDQrCodeJSFRequestBean extends BaseRequestBean {

    public LDQrCodeJSFRequestBean(Class<? extends BusinessBean> classBean) {
        super(classBean);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new LDJRJSFHttpCallBack(callBack);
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
        // The id is cut back to its first two full-width-colon parts before the method is
        // appended, which keeps it from growing. For example, u：m1：m2 becomes u：m1 and then
        // u：m1：m3.
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String userId[] = LoginKit.getLatestLoginUserId().split("：");
            if (userId.length >= 2) {
                LoginKit.setLastLoginUserId(userId[0] + "：" + userId[1]);
            }

        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + bodyMap.get("method"));
        super.setBodyMap(bodyMap);
    }
}
