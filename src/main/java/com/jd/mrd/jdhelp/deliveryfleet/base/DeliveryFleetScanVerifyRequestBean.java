/*
 * Request bean for scan verification. It stamps the delivery-fleet alias and appId on each body
 * and hands replies to DeliveryFleetScanVerifyHttpCallBack.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class DeliveryFleetScanVerifyRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    public DeliveryFleetScanVerifyRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        // Merge order sets precedence: caller keys override alias and appId, and the common
        // parameters, merged last, override caller keys of the same name.
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new DeliveryFleetScanVerifyHttpCallBack(call);
    }

}
