package com.jd.mrd.jdhelp.site;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

/**
 * Registers the site module (京东帮) under app id "jdhelp_00006", the id its menu entries carry.
 */
public class MetaInfo extends BaseMetaInfo {

    public MetaInfo() {
        entry = "site";

        ApplicationDescription applicationDescription = new ApplicationDescription();
        applicationDescription.setName("site")
                .setClassName(SiteApp.class.getName())
                .setAppId("jdhelp_00006");
        applications.add(applicationDescription);
    }
}
