/*
 * Builds request bodies that always carry alias and appId plus shared common parameters. The
 * callback is wrapped in DeliveryExpressHttpCallBack, so envelope and payload codes are checked
 * before callers see any data.
 */
package com.jd.mrd.jdhelp.railwayexpress.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class DeliveryExpressRequestBean  extends BaseRequestBean {

    public DeliveryExpressRequestBean(Class<? extends MsgResponseInfo> mClazz) {
        super(mClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodymap) {
        // Later puts win when keys clash: caller values replace alias and appId, and common
        // parameters replace both.
        HashMap<String, String> map = new HashMap<>();
        map.put("alias", RailwayExpressConstants.getAlias());
        map.put("appId", BaseConstants.getAppId());
        map.putAll(bodymap);
        map.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new DeliveryExpressHttpCallBack(callBack);
    }

}
