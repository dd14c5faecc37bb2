/*
 * Serializable holder for the client and login values sent as form fields with an image upload.
 * Each setter only stores a string. toFormFields then emits the fields in a fixed order and leaves
 * out any that are still null, so an unset value is omitted rather than sent empty.
 */
package com.jd.mrd.photopick.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上传图片时随请求发送的登录与客户端信息。未设置的字段不发送。
 */
public class PassportParams implements Serializable {

    /**
     * Each field is sent under a form key equal to its own name.
     */
    private String a2;
    private String appCode;
    private String appId;
    private String client;
    private String clientType;
    private String clientVersion;
    private String deviceId;
    private String interfaceParam;
    private String loginName;
    private String osName;
    private String packageName;
    private String pin;
    private String platform;
    private String version;
    private String versionCode;
    private String versionName;

    /**
     * Passing null to any setter clears that value, so it is omitted again.
     */
    public void setA2(String a2) {
        this.a2 = a2;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInterfaceParam(String interfaceParam) {
        this.interfaceParam = interfaceParam;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Stores the decimal text, so 42 becomes "42" and both overloads send the same form value.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = String.valueOf(versionCode);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /** 已设置的字段，作为上传请求的表单字段 */
    public Map<String, String> toFormFields() {
        // A LinkedHashMap keeps insertion order, so the parts go out in the order listed below,
        // starting with a2 and then appCode.
        Map<String, String> map = new LinkedHashMap<String, String>();
        put(map, "a2", a2);
        put(map, "appCode", appCode);
        put(map, "appId", appId);
        put(map, "client", client);
        put(map, "clientType", clientType);
        put(map, "clientVersion", clientVersion);
        put(map, "deviceId", deviceId);
        put(map, "interfaceParam", interfaceParam);
        put(map, "loginName", loginName);
        put(map, "osName", osName);
        put(map, "packageName", packageName);
        put(map, "pin", pin);
        put(map, "platform", platform);
        put(map, "version", version);
        put(map, "versionCode", versionCode);
        put(map, "versionName", versionName);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        // An empty string is still sent; only null is skipped.
        if (value != null) {
            map.put(key, value);
        }
    }
}
