/*
 * Builds requests for one delivery-fleet endpoint and parses their replies itself. The constructor
 * keeps the response class and registers this object as its own parser. parseObject then turns the
 * raw body into a ResponseBean whose code, message and msgCode come from the WGResponse envelope.
 * setBodyMap fixes the alias and appId, and setCallBack wraps the caller's listener.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

public class DeliveryFleetNewDictRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean implements IHttpParseObject<ResponseBean<BusinessBean>> {

    /**
     * Class the body is parsed into. It is set from the constructor argument, so it is null only
     * if null was passed in.
     */
    private Class<? extends BusinessBean> dataClass;

    public DeliveryFleetNewDictRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
        this.dataClass = rClazz;
        setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        // Later putAll calls overwrite earlier keys, so caller entries can replace alias or appId,
        // and the common parameters override both.
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new DeliveryFleetNewDictHttpCallBack(call);
    }

    @Override
    public ResponseBean<BusinessBean> parseObject(String response) {
        try {
            WGResponse wgResponse = MyJSONUtil.parseObject(response, WGResponse.class);
            ResponseBean<BusinessBean> result = new ResponseBean<>();
            result.setCode(wgResponse.getCode());
            result.setMsg(wgResponse.getMsg());
            // the whole response body is parsed as the data object
            if (dataClass != null) {
                result.setData(MyJSONUtil.parseObject(response, dataClass));
            }
            result.setMsgCode(wgResponse.getMsgCode());
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
