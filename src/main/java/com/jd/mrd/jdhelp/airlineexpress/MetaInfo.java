/*
 * Describes the airline express micro application to the framework: its entry name, its app id and
 * AirlineExpressApp as its class name.
 */
package com.jd.mrd.jdhelp.airlineexpress;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {

    public MetaInfo() {
        this.entry = "jdhelpAirlineExpress";
        ApplicationDescription description = new ApplicationDescription();
        description.setName(entry).setClassName(AirlineExpressApp.class.getName())
            .setAppId("jdhelp_000023");
        this.applications.add(description);
    }
}
