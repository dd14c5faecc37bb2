/*
 * Prepares queuing-info requests by adding the smc environment alias and the app id to the body
 * and by wrapping the callback in QueuingInfoHttpCallBack.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class QueuingInfoRequestBean extends BaseRequestBean {
    public QueuingInfoRequestBean(Class<? extends MsgResponseInfo> objectClass) {
        super(objectClass);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        // Later puts win on a shared key: common params overwrite the caller's entries, which in
        // turn overwrite alias and appId. A null bodyMap throws from putAll.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("alias", GardenEntrySignInConstants.getSmcEnvironment());
        map.put("appId", BaseConstants.getAppId());
        map.putAll(bodyMap);
        map.putAll(BaseConstants.getCommonBodyParams());
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        // Every callback set here is wrapped, so callers receive only the unwrapped
        // MsgResponseInfo data on success.
        this.callBack = new QueuingInfoHttpCallBack(callback);
    }
}
