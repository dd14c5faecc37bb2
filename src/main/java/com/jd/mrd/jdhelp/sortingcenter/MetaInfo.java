/*
 * Registers the sorting-center micro application with the framework: the entry name, plus one app
 * description that ties that name and app id to SortingCenterApp.
 */
package com.jd.mrd.jdhelp.sortingcenter;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.AppDescription;

/**
 *
 * 定义分拣中心模块轻应用
 */
public class MetaInfo extends BaseMetaInfo {

    public MetaInfo() {

        entry = "jdhelpSortingCenter";

		/* applications */
        AppDescription app = new AppDescription();

        app.setName("jdhelpSortingCenter").setClassName(SortingCenterApp.class.getName()).setAppId("jdhelp_00008");
        applications.add(app);
    }

}
