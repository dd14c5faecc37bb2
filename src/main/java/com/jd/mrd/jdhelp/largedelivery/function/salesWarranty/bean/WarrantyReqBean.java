/*
 * Works like BlankGoldReqBean except for the service value. It wraps the callback in
 * WarrantyHttpCallback, fills service, alias, appId and common parameters, and appends the current
 * method to the stored last-login user id before handing the map to the base class.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyHttpCallback;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

public class WarrantyReqBean extends BaseRequestBean {

    public WarrantyReqBean(Class<? extends ServiceResponse> claxx) {
        super(claxx);
    }


    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new WarrantyHttpCallback(callBack);
    }

    @Override
    public void setBodyMap(HashMap<String, String> stringStringHashMap) {
        stringStringHashMap.put("service",
                "com.jd.las.extensionInsurance.service.ExtensionInsuranceService");
        stringStringHashMap.put("alias", "lasAppData");
        stringStringHashMap.put("appId", BaseConstants.getAppId());
        // Runs after the fixed keys, so a common parameter with the same key overwrites them.
        stringStringHashMap.putAll(BaseConstants.getCommonParams());
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            // Keeps the first two full-width-colon segments. For example, "u：a：old" becomes "u：a",
            // and then "u：a：query" once the method is appended.
            String[] strings = LoginKit.getLatestLoginUserId().split("：");
            if (strings.length >= 2) {
                LoginKit.setLastLoginUserId(strings[0] + "：" + strings[1]);
            }
        }
        // The caller must already have put "method" into the map, because its value is read here.
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + stringStringHashMap.get("method"));
        super.setBodyMap(stringStringHashMap);
    }

}
