/*
 * Prepares request bodies by adding the app id and the shared common parameters. Responses are
 * routed through LDLasHttpCallBack. Before the body reaches BaseRequestBean, the last-login user
 * id is rewritten to end with the called method.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

public class LDLasRequestBean extends BaseRequestBean {




    public LDLasRequestBean(Class<? extends LDJSFResponseJson> rClazz) {
        super(rClazz);
    }

    @Override
    public void setCallBack(IHttpCallBack iHttpCallBack) {
        callBack = new LDLasHttpCallBack(iHttpCallBack);
    }

    @Override
    public void setBodyMap(HashMap<String, String> map) {
        // putAll runs after appId, so a common parameter with the same key overwrites it.
        map.put("appId", BaseConstants.getAppId());
        map.putAll(BaseConstants.getCommonParamMap());
        // keep only the user part of the last login id, then append the called method
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String[] split = LoginKit.getLatestLoginUserId().split("：");
            if (split.length >= 2) {
                LoginKit.setLastLoginUserId(split[0] + "：" + split[1]);
            }
        }
        // Example: an id of u1：A：m1 is cut to u1：A, then becomes u1：A：m2 when method is m2.
        // map.get("method") is read after the common parameters are merged, so a method key from
        // them counts too.
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + map.get("method"));
        super.setBodyMap(map);
    }
}
