/*
 * Registers the speedJDInstalled micro application with the framework under app id jdhelp_00005,
 * with SpeedJDInstallApp as its class and an empty entry.
 */
package com.jd.mrd.jdhelp.speedjdinstalled;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    {
        entry = "";//启动入口类否则为空
        ApplicationDescription appDes = new ApplicationDescription();
        appDes.setName("speedJDInstalled").setClassName(SpeedJDInstallApp.class.getName()).setAppId("jdhelp_00005");
        applications.add(appDes);
    }
}
