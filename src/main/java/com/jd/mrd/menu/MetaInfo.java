/*
 * Describes the menu module to the framework: it marks "menu" as the entry and adds one
 * application description that binds that name to MenuApp and its app id.
 */
package com.jd.mrd.menu;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        entry =  "menu";         //入口应用标志
        ApplicationDescription mPigeonAppdTc = new ApplicationDescription();

        mPigeonAppdTc.setName("menu")
                .setClassName(MenuApp.class.getName()).setAppId("jdhelp_00001");

        this.applications.add(mPigeonAppdTc);
    }
}
