/*
 * Request bean for the labour gateway that merges fixed fields into every body and wraps each
 * listener in DeliveryLabourHttpCallBack.
 */
package com.jd.mrd.jdhelp.deliverylabour.jsf;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class LabourCaptainRequestBean extends BaseRequestBean {
    public LabourCaptainRequestBean(Class<? extends MsgResponseInfo> clazz) {
        super(clazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> paramMap) {
        HashMap<String, String> map = new HashMap<>();
        map.put("alias", LabourConstant.getCaptainTaskAlias());
        map.put("appId", BaseConstants.getAppId());
        // The copy order sets precedence: caller entries replace alias and appId, and the common
        // params, copied last, replace any key they share with the caller.
        map.putAll(paramMap);
        map.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new DeliveryLabourHttpCallBack(callBack);
    }
}
