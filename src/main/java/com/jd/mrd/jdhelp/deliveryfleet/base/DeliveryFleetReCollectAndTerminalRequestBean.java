/*
 * Request bean for re-collect and terminal calls. The body gets the delivery-fleet alias and
 * appId, and replies go to DeliveryFleetReCollectAndTerminalHttpCallBack, which succeeds on
 * envelope code 0 with non-null data.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class DeliveryFleetReCollectAndTerminalRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    public DeliveryFleetReCollectAndTerminalRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getAlias());
        m.put("appId", BaseConstants.getAppId());
        // Merge order decides conflicts: caller values replace alias and appId, and the common
        // parameters, added last, replace caller values.
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new DeliveryFleetReCollectAndTerminalHttpCallBack(call);
    }

}
