/*
 * Builds a request to the base URL with the shared headers and hands the response text back
 * unparsed, because the bean acts as its own parser. Body fields gain the wos environment alias
 * and the app id.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;

import java.util.HashMap;

public class SimpleRequestBean extends HttpRequestBean<String> implements IHttpParseObject {

    public SimpleRequestBean() {
        setType(101);
        setUrl(BaseConstants.getBaseUrl());
        setHeaderMap(BaseConstants.getHeaderMap());
        // Logging follows the develop-mode flag.
        setShowLog(CommonBase.isDevelopMode());
        setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> map) {
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("alias", GardenEntrySignInConstants.getWosEnvironment());
        bodyMap.put("appId", BaseConstants.getAppId());
        bodyMap.putAll(BaseConstants.getCommonBodyParams());
        // Unlike the other request beans here, the caller's map goes in last, so its entries
        // overwrite the common params, alias and appId on any shared key.
        bodyMap.putAll(map);
        super.setBodyMap(bodyMap);
    }

    @Override
    public Object parseObject(String result) {
        // Returns the raw response string unchanged.
        return result;
    }
}
