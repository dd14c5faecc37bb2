/*
 * Query bean naming the application, package, version name and setting key to look up. The fields
 * are free-form strings with no checks, and each is null until set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

/**
 * 按应用、包名、版本和配置键查询应用配置
 */
public class AppConfInfoRequestBean implements Serializable {

    private String appName;
    private String packageName;
    private String versionName;
    /**
     * Narrows the lookup to one setting; a null key leaves the field unset in the request.
     */
    private String confKey;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }
}
