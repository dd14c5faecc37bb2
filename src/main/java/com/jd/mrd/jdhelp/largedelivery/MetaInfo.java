/*
 * Registers the module with the framework as one application named "ld", backed by
 * LargedeliveryApp, with the given app id and an empty entry.
 */
package com.jd.mrd.jdhelp.largedelivery;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo
{
	public MetaInfo()
	{
		entry = "";
		ApplicationDescription app = new ApplicationDescription();
		app.setName("ld").setClassName(LargedeliveryApp.class.getName())
				.setAppId("jdhelp_000014");
		applications.add(app);
	}
}
