/*
 * Plain row object for app_info that the database code fills and reads field by field. Every
 * column except id is kept as a string, including the port, the status flag and the times, so
 * callers convert values where they need numbers. isEmpty tells whether a usable record exists,
 * and toString prints every field for logs.
 */
package com.weltetia.jdpush.entity.db;

import android.text.TextUtils;

/**
 * app_info 表的一行：应用的推送配置、设备号及版本上报状态。
 */
public class AppInfo {
    /**
     * Integer rather than int, so a record that has not been stored yet can carry no id.
     */
    private Integer id;
    private String appId;
    private String host;
    /**
     * Kept as text; DeviceTokenClient turns it into a number with Integer.parseInt when it
     * connects.
     */
    private String port;
    private String deviceToken;
    private String packageName;
    // 更新状态(1表示状态不正确,需要更新到服务器)(0表示状态正确，不需要更新到服务器)
    private String updateStatus;
    private String createTime;
    // 上次上报版本的时间（毫秒数）
    private String updateTime;
    private String version_app;
    private String version_os;

    /**
     * 没有记录或记录里没有 appId 时为空。
     */
    public static boolean isEmpty(AppInfo appInfo) {
        // Example: a record whose appId is "" counts as empty, the same as a null record, because
        // TextUtils.isEmpty is true for both null and zero-length text.
        return appInfo == null || TextUtils.isEmpty(appInfo.getAppId());
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersion_app() {
        return version_app;
    }

    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public String getVersion_os() {
        return version_os;
    }

    public void setVersion_os(String version_os) {
        this.version_os = version_os;
    }

    @Override
    public String toString() {
        return "AppInfo{id=" + id + ", appId=" + appId + ", host=" + host + ", port=" + port
                + ", deviceToken=" + deviceToken + ", packageName=" + packageName
                + ", updateStatus=" + updateStatus + ", createTime=" + createTime
                + ", updateTime=" + updateTime + ", version_app=" + version_app
                + ", version_os=" + version_os + "}";
    }
}
