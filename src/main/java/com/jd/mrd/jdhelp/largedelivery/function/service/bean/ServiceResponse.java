/*
 * Response type whose data holds a ServeInfoListBean, which gives both the order list and a total
 * count.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class ServiceResponse extends LDJSFResponseJson{
    /**
     * 已服务:serveInfoList：addedValueOrderInfoForApps
     */
    public ServeInfoListBean data;
}
