/*
 * Describes the railway-express module to the framework under one entry name, and registers
 * RailwayExpressApp with its app id.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {

    public MetaInfo(){
        this.entry="jdhelpRailwayExpress";
        ApplicationDescription mi = new ApplicationDescription();
        mi.setName(entry).setClassName(RailwayExpressApp.class.getName()).setAppId("jdhelp_000022");
        this.applications.add(mi);
    }

}
