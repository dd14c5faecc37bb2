/*
 * Builds request bodies for the inventory-warning call. Both setBodyMap versions start with alias
 * and appId, merge in the caller's entries and then the common parameters. setCallBack wraps the
 * caller's callback so every response passes through InventoryWarningHttpCallBack first.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;
import java.util.Map;

public class InventoryWarningRequestBean extends BaseRequestBean {



    public InventoryWarningRequestBean(Class<? extends MsgResponseInfo> responseClass) {
        super(responseClass);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {

        HashMap<String, String> mBodyMap = new HashMap<>();
        mBodyMap.put("alias", IntegrationConfig.getEclpVersion());//别名
        mBodyMap.put("appId", BaseConstants.getAppId());
        // Later putAll calls win on duplicate keys: a caller's alias or appId replaces the
        // defaults, and the common parameters replace both.
        mBodyMap.putAll(bodyMap);
        mBodyMap.putAll(BaseConstants.getCommonParams());

        super.setBodyMap(mBodyMap);
    }

    /**
     * This overloads rather than overrides: a HashMap<String, String> argument binds to the method
     * above, because generic types are invariant. Values become text through String.valueOf, so
     * Integer 20 becomes "20", and null stays null.
     */
    public void setBodyMap(Map<String, Object> bodyMap) {

        HashMap<String, Object> mBodyMap = new HashMap<>();
        mBodyMap.put("alias", IntegrationConfig.getEclpVersion());//别名
        mBodyMap.put("appId", BaseConstants.getAppId());
        mBodyMap.putAll(bodyMap);
        mBodyMap.putAll(BaseConstants.getCommonParams());

        HashMap<String, String> mStringBodyMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : mBodyMap.entrySet()) {
            Object value = entry.getValue();
            mStringBodyMap.put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        super.setBodyMap(mStringBodyMap);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new InventoryWarningHttpCallBack(callBack);
    }
}
