/*
 * Holds a module's light-app descriptions and the name of its entry app, which getEntryAppId turns
 * into an appId by matching description names.
 */
package com.jd.mrd.mrdframework.core;

import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块描述基类：每个模块的 MetaInfo 填入入口标志和它的轻应用描述，
 * 再由 MicroApplicationContext.registerMetaInfo 登记到框架。
 */
public abstract class BaseMetaInfo {

    /**
     * 入口应用标志，与某个描述的 name 相同时，该描述是模块的入口应用；可为空
     */
    protected String entry;

    /**
     * 模块登记的轻应用
     */
    protected List<ApplicationDescription> applications = new ArrayList<ApplicationDescription>();

    public String getEntry() {
        return entry;
    }

    public List<ApplicationDescription> getApplications() {
        return applications;
    }

    /**
     * 入口应用的 appId：name 等于 entry 的第一个描述的 appId，没有则为 null
     */
    public String getEntryAppId() {
        // A null or empty entry means the module has no entry app.
        if (entry == null || entry.length() == 0) {
            return null;
        }
        // The first description whose name equals entry wins. For example, entry "main" with names
        // "a" and "main" gives the second one's appId, and no match gives null.
        for (ApplicationDescription description : applications) {
            if (entry.equals(description.getName())) {
                return description.getAppId();
            }
        }
        return null;
    }
}
