/*
 * Registers IntegrationApp with the framework as one micro-application under id jdhelp_000020, the
 * same prefix IntegrationMenu uses to recognize this module's notices.
 */
package com.jd.mrd.jdhelp.integration;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {

	public MetaInfo() {
		entry = "";
		ApplicationDescription description=new ApplicationDescription();
		description.setName("仓配一体化").setClassName(IntegrationApp.class.getName()).setAppId("jdhelp_000020");
		applications.add(description);
	}

}
