/*
 * Request bean for the fleet gateway. It builds the body from a default alias and appId, then the
 * caller's parameters, then the shared common parameters. It wraps the caller's callback in
 * DeliveryFleetResponseAllHttpCallBack.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * 车队接口请求封装：不看业务 code，只要返回了数据就按成功回调（DeliveryFleetResponseAllHttpCallBack）
 */
public class DeliveryFleetAllRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    public DeliveryFleetAllRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        // 调用方传入的 alias 覆盖默认值，公共参数最后放入
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        // putAll overwrites keys that are already present. So if a caller key also appears among
        // the common parameters, the common value replaces the caller's value.
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        // The wrapper goes into the inherited callBack field, so responses reach the caller's
        // callback only through the wrapper.
        this.callBack = new DeliveryFleetResponseAllHttpCallBack(call);
    }
}
