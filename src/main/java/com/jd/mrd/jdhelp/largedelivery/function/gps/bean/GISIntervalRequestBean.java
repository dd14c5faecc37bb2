/*
 * Builds a request whose headers carry the device key, a new random request id and the station id,
 * with the action set by setBody(). Unlike the other GIS request beans, its constructor sets no
 * URL, charset or interceptor.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.UUID;

public class GISIntervalRequestBean extends LDUnDesRequestBean {


    public GISIntervalRequestBean(Class<? extends LDBaseBean> ldBaseBeanClass) {
        super(ldBaseBeanClass);
    }

    public GISIntervalRequestBean() {
        this(null);
    }

    @Override
    public void setHeaderMap(HashMap<String, String> headerMap) {

        if (headerMap == null) {
            headerMap = new HashMap<String, String>();
        }

        headerMap.put("CID", UserInfoUtil.getAndroidUserKey());
        headerMap.put("SID", "0");
        // A new UUID is generated and wrapped in braces on every call, so each header build gets a
        // different RSN.
        headerMap.put("RSN", "{" + UUID.randomUUID().toString() + "}");
        headerMap.put("StationId",CommonBase.getStationId());
        headerMap.put("Version", "APP-0.0.0");
        headerMap.put("Client-Type", "LANDI");

        this.headerMap = headerMap;
    }

    public void setBody(){
        setAction("NEW_VERSION_CHECK");
    }

}
