/*
 * Registers two micro-applications: "tc" backed by TcApp and "tc_driver" backed by DriverApp, each
 * under its own app id.
 */
package com.jd.mrd.jdhelp.tc;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

/**
 * MetaInfo用于统一收集微应用的信息
 */
public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        entry = "";

        ApplicationDescription des = new ApplicationDescription();
        des.setName("tc").setClassName(TcApp.class.getName())
                .setAppId("jdhelp_00007");
        applications.add(des);

        // des points to a fresh description, so the first one added stays unchanged.
        des = new ApplicationDescription();
        des.setName("tc_driver").setClassName(DriverApp.class.getName())
                .setAppId("jdhelp_000011");
        applications.add(des);
    }
}
