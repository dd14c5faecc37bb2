/*
 * Registers TripartiteApp with the framework under entry name jdhelpTripartite and app id
 * jdhelp_000025, the same id every TripartiteMenu entry carries.
 */
package com.jd.mrd.jdhelp.tripartite;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        entry = "jdhelpTripartite";
        ApplicationDescription ad = new ApplicationDescription();
        ad.setName("jdhelpTripartite").setClassName(TripartiteApp.class.getName()).setAppId("jdhelp_000025");
        applications.add(ad);
    }
}
