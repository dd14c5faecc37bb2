/*
 * Registers this module with the framework: the constructor sets the entry name and adds one
 * application description pointing at PreWarehouseDeliveryApp under a fixed app id.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

/**
 * 模块信息
 */
public class MetaInfo extends BaseMetaInfo {

    public MetaInfo() {
        this.entry = "jdhelpPrewarehousedelivery";
        ApplicationDescription appDesManifest = new ApplicationDescription();
        appDesManifest.setName("jdhelpPrewarehousedelivery")
                .setClassName(PreWarehouseDeliveryApp.class.getName())
                .setAppId("jdhelp_000024");
        this.applications.add(appDesManifest);
    }

}
