/*
 * Registers this micro-app with the framework by adding one ApplicationDescription that names
 * TCReturnsApp as its application class, together with its name and app id.
 */
package com.jd.mrd.jdhelp.tcreturns;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
	public MetaInfo() {
        ApplicationDescription ad = new ApplicationDescription();
        ad
                .setName("tcreturns")
                .setClassName(TCReturnsApp.class.getName())
                .setAppId("jdhelp_000018");
        entry = "";
        applications.add(ad);
	}
}
