/*
 * Describes the client device. The platform is fixed to android, the OS release and model come
 * from Build when the object is created, and the app version name comes from CommonUtil when
 * MrdApplication's instance exists. Setters can override each value.
 */
package com.jd.mrd.menu.bean;

import android.os.Build;

import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;

/**
 * 客户端信息（以 JSON 放进网页 Cookie 和首页请求）：创建时即填好系统与应用版本
 */
public class ClientInfo {

    private String client = "android";
    private String osVersion = Build.VERSION.RELEASE;
    /**
     * Stays empty when no application instance exists at construction.
     */
    private String clientVersion = "";
    private String model = Build.MODEL;

    public ClientInfo() {
        if (MrdApplication.getInstance() != null) {
            // getVersionName itself returns empty when the package info or its version name is
            // unavailable.
            clientVersion = CommonUtil.getVersionName(MrdApplication.getInstance());
        }
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
