/*
 * Holds the values of an SDK report request, set only through its setters. Unlike HttpSDKCmdReq,
 * it carries no pin, login key, request time or scene, and it defines no serialiser of its own.
 */
package entity;

import info_get.InfoGetModel.DeviceInfo;

public class HttpSDKReportReq {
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
     * 活体会话标识
     */
    private String kFaceLiveSessionId = "";


    public void setFaceSDK(String faceSDK) {
        this.faceSDK = faceSDK;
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

    /**
     * The DeviceInfo reference is stored as it is, so later changes to that object are visible
     * through this request.
     */
    public void setShieldInfo(DeviceInfo shieldInfo) {
        this.shieldInfo = shieldInfo;
    }

    public void setVerifyBusinessType(String verifyBusinessType) {
        this.verifyBusinessType = verifyBusinessType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setFaceSDKVersion(String faceSDKVersion) {
        this.faceSDKVersion = faceSDKVersion;
    }

    /**
     * kFaceLiveSessionId starts as an empty string, so it is null only if a caller passes null
     * here.
     */
    public void setKFaceLiveSessionId(String KFaceLiveSessionId) {
        this.kFaceLiveSessionId = KFaceLiveSessionId;
    }
}
