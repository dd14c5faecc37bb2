/*
 * Base request bean for delivery-fleet calls, extended by other beans here. Both setBodyMap
 * overloads add the alias and appId, merge in caller and common parameters, and pass a string map
 * to the base bean. Replies go through DeliveryFleetHttpCallBack.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 送装接口请求封装
 */
public class DeliveryFleetRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    /**
     * 构造函数
     *
     * @param rClazz 返回结果对象
     */
    public DeliveryFleetRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    /**
     * Overload for mixed-value maps: each value is turned into text with String.valueOf, so
     * Integer 5 becomes "5" and Boolean true becomes "true", while null stays null. A
     * HashMap<String, String> argument does not match this signature, so it selects the other
     * overload.
     */
    public void setBodyMap(Map<String, Object> maps) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        HashMap<String, String> s = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            s.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        super.setBodyMap(s);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new DeliveryFleetHttpCallBack(call);
    }
}
