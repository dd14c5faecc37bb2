/*
 * Request bean for printing calls: it adds the delivery-fleet alias and appId to each body and
 * routes replies through DeliveryFleetPrintHttpCallBack, which requires an inner code of 200.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class DeliveryFleetPrintRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    public DeliveryFleetPrintRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        // Order matters here: caller keys overwrite alias and appId, and the common parameters,
        // merged last, overwrite any caller key with the same name.
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new DeliveryFleetPrintHttpCallBack(call);
    }

}
