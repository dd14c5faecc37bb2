/*
 * Request to the weighing service whose callback checks the WeightingBaseResponse result flag, and
 * whose body carries the app id, the common parameters and the method name.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

/**
 * 打包称重
 */
public class PackageRequestBean extends BaseRequestBean {
    public PackageRequestBean(Class<? extends WeightingBaseResponse> t) {
        super(t);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        this.callBack = new PackageHttpCallBack(callback);
    }


    @Override
    public void setBodyMap(HashMap<String, String> map) {
        map.put("appId", BaseConstants.getAppId());
        map.putAll(BaseConstants.getCommonParams());
        // Trims the login id to two "："-separated parts before appending the method, so "u：a：m1"
        // with method m2 becomes "u：a：m2". The map must be non-null and already hold "method".
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String[] login = LoginKit.getLatestLoginUserId().split("：");
            if (login.length >= 2) {
                LoginKit.setLastLoginUserId(login[0] + "：" + login[1]);
            }
        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + map.get("method"));
        super.setBodyMap(map);
    }
}
