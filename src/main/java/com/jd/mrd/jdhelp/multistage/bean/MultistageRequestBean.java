/*
 * Builds the request body for multistage calls. The caller's fields are packed into one JSON
 * "param" string and routed to a service chosen by method name. setCallBack swaps in a
 * MultistageHttpCallBack so responses are filtered by code first. setBodyMap changes the caller's
 * map: it adds and then removes service, method and param, so those keys are gone from it
 * afterward. It also rewrites LoginKit's last login user id to end with the current method name.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;
import java.util.Map;

public class MultistageRequestBean extends BaseRequestBean {
    public MultistageRequestBean(Class<? extends BaseResponseJson> cls) {
        super(cls);
        // Removes any gatewayServiceId header set up by the superclass constructor, so it is not
        // sent with these requests.
        getHeaderMap().remove("gatewayServiceId");
    }

    @Override
    public void setBodyMap(HashMap<String, String> body) {
        // SID and LoginName are put in first, so a caller key with the same name overwrites them
        // inside the JSON param.
        Map<String, String> map = new HashMap<String, String>();
        map.put("SID", CommonBase.getSid());
        map.put("LoginName", CommonBase.getAppUsername());
        for (Map.Entry<String, String> entry : body.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        // Methods listed in MultistageConstants.apiNames go to the courier service; every other
        // method goes to the dispatcher service.
        if (MultistageConstants.apiNames.contains(body.get("method"))) {
            body.put("service", "com.jd.app.ws.service.AppCourierService");
        } else {
            body.put("service", "com.jd.app.ws.service.AppDispatcherService");
        }
        body.put("param", MyJSONUtil.toJSONString(map));
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", body.remove("service"));
        bodyMap.put("alias", MultistageConstants.getEnvironmentName());
        bodyMap.put("method", body.remove("method"));
        bodyMap.put("appId", BaseConstants.getAppId());
        bodyMap.put("param", body.remove("param"));
        // putAll runs last, so a common parameter with the same key replaces service, alias,
        // method, appId or param.
        bodyMap.putAll(BaseConstants.getCommonParams());

        // Keeps only the first two full-width-colon parts of the stored id, so the method appended
        // below replaces the previous request's method instead of piling up: "u：a：m1" becomes
        // "u：a", then "u：a：m2".
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            String strUserId = LoginKit.getLatestLoginUserId();
            String[] arrUserId = strUserId.split("：");
            if (arrUserId.length >= 2) {
                LoginKit.setLastLoginUserId(arrUserId[0] + "：" + arrUserId[1]);
            }
        }

        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + bodyMap.get("method"));

        super.setBodyMap(bodyMap);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new MultistageHttpCallBack(callBack);
    }
}
