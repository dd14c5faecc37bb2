/*
 * Registers the module under the entry name installandrepair with one application description.
 * That description points at InstallAndRepairApp and carries app id jdhelp_00002, the same id used
 * in the grab-order route of the receiver's notification.
 */
package com.jd.mrd.jdhelp.installandrepair;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {

    public MetaInfo() {

        this.entry = "installandrepair";


        ApplicationDescription applicationDescription = new ApplicationDescription();

        applicationDescription.setName("installandrepair")
                .setClassName(InstallAndRepairApp.class.getName())
                .setAppId("jdhelp_00002");

        this.applications.add(applicationDescription);

    }
}
