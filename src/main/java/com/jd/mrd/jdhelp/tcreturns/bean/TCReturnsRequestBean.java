/*
 * Prepares requests sent under the vreturn alias rather than the eclp alias used by the other
 * beans. It converts and merges the body in the same order: alias and app id, then caller fields,
 * then common parameters. Replies are routed through TCReturnsHttpCallBack. The constructor
 * accepts only MsgResponseInfo subclasses, which matches the ResponseBean<MsgResponseInfo> cast in
 * that callback's executeForBox branch.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tcreturns.utils.TCReturnsConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;
import java.util.Map;

public class TCReturnsRequestBean extends BaseRequestBean {

    public TCReturnsRequestBean(Class<? extends MsgResponseInfo> clazz) {
        super(clazz);

    }

    public void setBodyMap(Map<String, Object> otherMap) {
        HashMap<String, String> stringMap = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : otherMap.entrySet()) {
            // Null values stay null, and all other values are converted with String.valueOf.
            stringMap.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        setBodyMap(stringMap);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String, String> bussinessMap = new HashMap<String, String>();
        bussinessMap.put("alias", TCReturnsConstants.getVreturnAlias());
        bussinessMap.put("appId", BaseConstants.getAppId());
        // Caller entries can replace alias and appId, and the common parameters replace
        // everything.
        bussinessMap.putAll(bodyMap);
        bussinessMap.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(bussinessMap);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        this.callBack = new TCReturnsHttpCallBack(callback);
    }
}
