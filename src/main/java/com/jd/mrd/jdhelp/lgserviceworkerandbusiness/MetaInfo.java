/*
 * Registers this module with the framework: the entry name "lgserviceworkerandbusiness",
 * LGserviceWorkerBusinessApp as the application class and its bundle identifier, all added to the
 * inherited applications list.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        this.entry = "lgserviceworkerandbusiness";

        final ApplicationDescription description = new ApplicationDescription();
        description.setEntry("lgserviceworkerandbusiness").setName(LGserviceWorkerBusinessApp.class.getName()).setBundle("jdhelp_000019");
        this.applications.add(description);
    }
}
