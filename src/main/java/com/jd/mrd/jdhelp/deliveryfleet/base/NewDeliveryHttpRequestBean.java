/*
 * Variant of DeliveryFleetRequestBean that sends a different alias, either the new alias or the
 * basic query alias.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;

import java.util.HashMap;

/**
 * @Description: 封装新版送装接口 使用新的 alias
 */

public class NewDeliveryHttpRequestBean extends DeliveryFleetRequestBean {

    public NewDeliveryHttpRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        // super.setBodyMap puts the default alias first and then merges this map, so this alias
        // replaces it. The common parameters are merged a second time there.
        m.put("alias", DeliveryFleetConstants.getNewAlias());
        m.put("appId", BaseConstants.getAppId());
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    /**
     * 使用基础查询 alias 组装请求参数
     */
    public void setBasicQueryBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getBasicQueryAlias());
        m.put("appId", BaseConstants.getAppId());
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }
}
