package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        this.entry = "lgserviceworkerandbusiness";

        final ApplicationDescription description = new ApplicationDescription();
        // Uses the same name as this.entry, LGserviceWorkerBusinessApp as entry class and the app id
        // that MenuRout maps to this module's menu.
        description.setName("lgserviceworkerandbusiness").setClassName(LGserviceWorkerBusinessApp.class.getName()).setAppId("jdhelp_000019");
        this.applications.add(description);
    }
}
