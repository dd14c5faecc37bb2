/*
 * Prepares smart-load requests. setBodyMap writes the fixed service name, alias, app id and common
 * parameters straight into the caller's map. It then appends the method to LoginKit's last login
 * user id and hands the map to the base class. setCallBack wraps the caller in a
 * SmartHttpCallBack, so code-based filtering happens before the caller sees a response.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.multistage.util.SmartConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

public class SmartRequestBean extends BaseRequestBean {
    public SmartRequestBean(Class<? extends BaseResponseJson> cls) {
        super(cls);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new SmartHttpCallBack(callBack);
    }

    @Override
    public void setBodyMap(HashMap<String, String> body) {
        body.put("service", "com.jd.las.smartLoad.service.SmartLoadForAPPService");
        body.put("alias", SmartConstants.getAppName());
        body.put("appId", BaseConstants.getAppId());
        // Added after service, alias and appId, so a common parameter with the same key overrides
        // those values.
        body.putAll(BaseConstants.getCommonParams());

        // Same trimming as in the multistage request: the id keeps its first two full-width-colon
        // parts, so each request appends only its own method name.
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String strUserId = LoginKit.getLatestLoginUserId();
            String[] arrUserId = strUserId.split("：");
            if (arrUserId.length >= 2) {
                LoginKit.setLastLoginUserId(arrUserId[0] + "：" + arrUserId[1]);
            }
        }

        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + body.get("method"));

        super.setBodyMap(body);
    }
}
