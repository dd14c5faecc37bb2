/*
 * Prepares sign-in requests: the body gains the smc environment alias and the app id, and
 * callbacks are wrapped in SignInHttpCallBack.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class SignInRequestBean extends BaseRequestBean {
    public SignInRequestBean(Class<? extends MsgResponseInfo> objectClass) {
        super(objectClass);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // Insertion order sets precedence on shared keys: common params beat the caller's entries,
        // which beat alias and appId. putAll throws if bodyMap is null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("alias", GardenEntrySignInConstants.getSmcEnvironment());
        map.put("appId", BaseConstants.getAppId());
        map.putAll(bodyMap);
        map.putAll(BaseConstants.getCommonBodyParams());
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        // Replaces the base callBack field with the wrapper, so the raw callback is reached only
        // through it.
        this.callBack = new SignInHttpCallBack(callback);
    }
}
