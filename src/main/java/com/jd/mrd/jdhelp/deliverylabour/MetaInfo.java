/*
 * Registers the micro app with the framework. The constructor sets the entry name and adds one
 * description that maps the name jdhelpDeliveryLabour and app id jdhelp_000021 to
 * DeliveryLabourApp.
 */
package com.jd.mrd.jdhelp.deliverylabour;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

/**
 * 微应用信息，描述微应用信息，微应用的各个入口信息
 *
 */
public class MetaInfo extends BaseMetaInfo
{

	public MetaInfo()
	{
		super();
		entry = "jdhelpDeliveryLabour";
		ApplicationDescription system_entry = new ApplicationDescription();
		system_entry.setAppName("jdhelpDeliveryLabour").setClassName(DeliveryLabourApp.class.getName())
				.setAppId("jdhelp_000021");
		applications.add(system_entry);
	}

}
