/*
 * List request that adds appId and the common fields to the body, tags the logged-in user id with
 * the remote method name, and routes results through ServiceHttpCallback.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.request;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

public class LDServiceRequestBean extends BaseListRequestBean {

    public LDServiceRequestBean(Class<? extends BusinessBean> responseClass) {
        super(responseClass);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        // Assigns the field directly instead of calling super, so the base class's
        // HttpCallBackBase wrapper is not applied.
        this.callBack = new ServiceHttpCallback(callBack);
    }

    @Override
    public void setBodyMap(HashMap<String, String> param) {
        param.put("appId", BaseConstants.getAppId());
        param.putAll(BaseConstants.getCommonBodyMap());
        // Keeps only the first two full-width-colon segments before the method name is appended.
        // For example 'u：x：getA' becomes 'u：x' and then 'u：x：getB', so suffixes do not pile up;
        // param must already hold 'method'.
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String[] id = LoginKit.getLatestLoginUserId().split("：");
            if (id.length >= 2) {
                LoginKit.setLastLoginUserId(id[0] + "：" + id[1]);
            }
        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + param.get("method"));
        super.setBodyMap(param);
    }

}
