/*
 * Registers the multistage module with the framework: it sets the entry name and adds one menu
 * application whose entry class is MultistageApp and whose app id is jdhelp_00003.
 */
package com.jd.mrd.jdhelp.multistage;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo{
    public MetaInfo() {
	// 设置APP名称
	entry = "multistage";
	// applicationDescription为菜单中显示的Application对象
	ApplicationDescription applicationDescription = new ApplicationDescription();
	// setName设置Application名称, setClassName为入口类名, setAppId为AppID
	applicationDescription.setName("multistage").setClassName(MultistageApp.class.getName()).setAppId(
		"jdhelp_00003");
	this.applications.add(applicationDescription);
    }
}
