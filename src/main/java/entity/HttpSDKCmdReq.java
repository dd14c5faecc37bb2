/*
 * Holds the values of an SDK command request and writes them as one JSON object. Values arrive
 * through setters only. toJson writes the scalar fields in a fixed order through JsonUtil,
 * followed by the device info produced by DeviceInfo.toJson. Compared with HttpFaceVerifyReq, it
 * adds ip, reqTime and bizScene and carries no face data, name or id card. shieldInfo must be set
 * before toJson is called, because a null there throws.
 */
package entity;

import info_get.InfoGetModel.DeviceInfo;

import utils.JsonUtil;

public class HttpSDKCmdReq {
    /**
     * 登录Pin
     */
    private String pin;
    /**
     * 应用标识
     */
    protected String appName;
    /**
     * 应用密钥
     */
    protected String appAuthorityKey;
    /**
     * 接入业务方标识
     */
    private String verifyBusinessType;
    /**
     * 业务标识
     */
    protected String businessId;
    /**
     * ip
     */
    protected String ip;
    /**
     * 设备信息
     */
    protected DeviceInfo shieldInfo;
    /**
     * 人脸识别sdk
     */
    private String faceSDK;
    /**
     * 人脸识别SDK的版本信息
     */
    private String faceSDKVersion;
    /**
     * 用户登录的PIN标记(LoginKey)
     **/
    private String loginKey;
    /**
     * 活体会话标识
     */
    private String kFaceLiveSessionId = "";
    /**
     * 请求时间
     */
    private long reqTime;

    /**
     * bizScene is written last among the scalar keys, just before shieldInfo.
     */
    private String bizScene;

    public void setBizScene(String bizScene) {
        this.bizScene = bizScene;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    /**
     * reqTime is a primitive long, so it is sent as 0 when it is never set; the caller chooses
     * both its unit and its value.
     */
    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setAppAuthorityKey(String appAuthorityKey) {
        this.appAuthorityKey = appAuthorityKey;
    }

    public void setShieldInfo(DeviceInfo shieldInfo) {
        this.shieldInfo = shieldInfo;
    }

    public void setFaceSDK(String faceSDK) {
        this.faceSDK = faceSDK;
    }

    public void setFaceSDKVersion(String faceSDKVersion) {
        this.faceSDKVersion = faceSDKVersion;
    }

    public void setVerifyBusinessType(String verifyBusinessType) {
        this.verifyBusinessType = verifyBusinessType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKFaceLiveSessionId(String KFaceLiveSessionId) {
        this.kFaceLiveSessionId = KFaceLiveSessionId;
    }

    /**
     * Each call builds a new string from the fields' current values, so setters called afterwards
     * affect only later calls.
     */
    public String toJson() {
        StringBuilder buf = new StringBuilder();
        JsonUtil.beginObject(buf);
        JsonUtil.putValue(buf, "appName", appName);
        JsonUtil.putValue(buf, "appAuthorityKey", appAuthorityKey);
        JsonUtil.putValue(buf, "businessId", businessId);
        JsonUtil.putValue(buf, "pin", pin);
        JsonUtil.putValue(buf, "verifyBusinessType", verifyBusinessType);
        JsonUtil.putValue(buf, "ip", ip);
        JsonUtil.putValue(buf, "faceSDK", faceSDK);
        JsonUtil.putValue(buf, "faceSDKVersion", faceSDKVersion);
        JsonUtil.putValue(buf, "loginKey", loginKey);
        // kFaceLiveSessionId starts as "", so it is never null here unless it is set to null.
        JsonUtil.putValue(buf, "kFaceLiveSessionId", kFaceLiveSessionId);
        JsonUtil.putValue(buf, "reqTime", reqTime);
        JsonUtil.putValue(buf, "bizScene", bizScene);
        // The device data is serialised by DeviceInfo.toJson and added as a string value; a null
        // shieldInfo throws NullPointerException here.
        JsonUtil.putString(buf, "shieldInfo", shieldInfo.toJson());
        JsonUtil.closeWithNull(buf);
        return buf.toString();
    }
}
