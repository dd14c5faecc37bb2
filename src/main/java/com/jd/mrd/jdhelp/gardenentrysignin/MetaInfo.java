/*
 * Builds framework metadata holding one ApplicationDescription that ties a name and an app id to
 * SignInApp.
 */
package com.jd.mrd.jdhelp.gardenentrysignin;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        entry = "";
        ApplicationDescription des = new ApplicationDescription();
        // SignInMenu matches this app id as the prefix of push actions meant for this module.
        des.setName("jdhelpSignIn").setClassName(SignInApp.class.getName()).setAppId("jdhelp_000012");
        applications.add(des);
    }
}
