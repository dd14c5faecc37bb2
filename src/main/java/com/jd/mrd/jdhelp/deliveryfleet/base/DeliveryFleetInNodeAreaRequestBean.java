/*
 * Request bean for the fence check. The body is built in the same layered order as the other fleet
 * requests, but the default alias comes from the GIS location setting. Responses go through
 * DeliveryFleetHttpCallBack, so the caller gets the data object only when the gateway code is 0.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * 判断坐标是否在网点围栏内的请求封装（GIS 定位服务，alias 由调用方传入）
 */
public class DeliveryFleetInNodeAreaRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    public DeliveryFleetInNodeAreaRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        // This alias is only a default. The caller's map is merged after it and can replace it,
        // and the common parameters merged last replace any key they share.
        m.put("alias", DeliveryFleetConstants.getGisLocationAlias());
        m.put("appId", BaseConstants.getAppId());
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        // Stored in the inherited callBack field, so every response passes through the
        // gateway-code check first.
        this.callBack = new DeliveryFleetHttpCallBack(call);
    }
}
