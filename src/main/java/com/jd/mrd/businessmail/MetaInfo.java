/*
 * Registers the module with the framework: the instance initializer sets the entry name and adds
 * one description that binds BusinessMailApp to its app id.
 */
package com.jd.mrd.businessmail;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {

    {
        //注册模块入口
        entry = "businessMail";
        ApplicationDescription app = new ApplicationDescription();
        app.setName("businessMail").setClassName(BusinessMailApp.class.getName()).setAppId("jdhelp_000015");
        applications.add(app);
    }
}
