/*
 * Prepares advise requests: body fields gain the alias and app id, and the caller's callback is
 * wrapped in AdviseHttpCallBack so the response is unwrapped before delivery.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class AdviseRequestBean extends BaseRequestBean {
    public AdviseRequestBean(Class<? extends BusinessBean> objectClass) {
        super(objectClass);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // alias comes from the wos environment. Entries go in as alias and appId, then the
        // caller's map, then the common params, so a later source overwrites an earlier one on a
        // shared key. bodyMap must not be null, since putAll throws on null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("alias", GardenEntrySignInConstants.getWosEnvironment());
        map.put("appId", BaseConstants.getAppId());
        map.putAll(bodyMap);
        map.putAll(BaseConstants.getCommonBodyParams());
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        this.callBack = new AdviseHttpCallBack(callback);
    }
}
