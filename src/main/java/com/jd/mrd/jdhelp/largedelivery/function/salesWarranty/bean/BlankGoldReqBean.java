/*
 * Builds the request body for one backend service call and wraps the caller's callback in
 * WarrantyHttpCallback. setBodyMap adds the service, alias, appId and common parameters, rewrites
 * the stored last-login user id to end with the current method, then passes the finished map to
 * the base class.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyHttpCallback;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

public class BlankGoldReqBean extends BaseRequestBean {

    public BlankGoldReqBean(Class<? extends ServiceResponse> claxx) {
        super(claxx);
    }


    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new WarrantyHttpCallback(callBack);
    }

    @Override
    public void setBodyMap(HashMap<String, String> stringStringHashMap) {
        stringStringHashMap.put("service",
                "com.jd.las.jtbt.service.BtJtActiveService");
        stringStringHashMap.put("alias", "lasAppData");
        stringStringHashMap.put("appId", BaseConstants.getAppId());
        // Runs after the fixed keys, so a common parameter with the same key replaces them.
        stringStringHashMap.putAll(BaseConstants.getCommonParams());
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            // Only the first two full-width-colon segments are kept. For example, "u：a：old"
            // becomes "u：a", and the next line turns it into "u：a：query".
            String[] strings = LoginKit.getLatestLoginUserId().split("：");
            if (strings.length >= 2) {
                LoginKit.setLastLoginUserId(strings[0] + "：" + strings[1]);
            }
        }
        // Reads "method" from the caller's map, so the caller must put that key in before calling.
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + stringStringHashMap.get("method"));
        super.setBodyMap(stringStringHashMap);
    }

}
