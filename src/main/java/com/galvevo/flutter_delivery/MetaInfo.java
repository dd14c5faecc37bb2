/*
 * Registers the module with the framework: entry jdhelpGoodsReturn maps to one application
 * description, naming GoodsReturnApp under appId jdhelp_000026.
 */
package com.galvevo.flutter_delivery;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {

  public MetaInfo() {
    this.entry = "jdhelpGoodsReturn";
    ApplicationDescription appDesc = new ApplicationDescription();
    appDesc.setName("jdhelpGoodsReturn").setClassName(GoodsReturnApp.class.getName()).setAppId("jdhelp_000026");
    this.applications.add(appDesc);
  }
}
