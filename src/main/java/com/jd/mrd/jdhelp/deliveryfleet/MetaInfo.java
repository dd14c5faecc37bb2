/*
 * Registers the fleet sub-app with the framework: entry "jdhelpDeliveryFleet" maps to a
 * description naming DeliveryFleetApp as its class, with code "jdhelp_00009".
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

/**
 * meta_inf中定义的子应用信息
 */

public class MetaInfo extends BaseMetaInfo {

    public MetaInfo(){
        entry = "jdhelpDeliveryFleet";
        ApplicationDescription appcation = new ApplicationDescription();

        appcation.setAppId("jdhelpDeliveryFleet").
                setClassName(DeliveryFleetApp.class.getName()).
                setAppCode("jdhelp_00009");
        applications.add(appcation);
    }
}
