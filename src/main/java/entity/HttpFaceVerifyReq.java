/*
 * Collects a face-verification request and writes it as one JSON object. Values arrive through
 * setters, or through the public fields a2Ticket, deviceInfo, src and osVersion. toJson then
 * appends every field to a single StringBuilder through JsonUtil, in a fixed key order: first the
 * scalar values, then the face data list, the nested device info and the extra map. shieldInfo
 * must be set before toJson is called. Its own toJson is invoked directly, so a null shieldInfo
 * throws NullPointerException there.
 */
package entity;

import info_get.InfoGetModel.DeviceInfo;

import java.util.List;
import java.util.Map;

import utils.JsonUtil;

public class HttpFaceVerifyReq {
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
     * 照片类型
     */
    private String photoType;
    /**
     * 业务标识
     */
    protected String businessId;
    /**
     * 人脸数据
     */
    private List<String> faceData;
    /**
     * 设备信息
     */
    protected DeviceInfo shieldInfo;
    /**
     * 人脸识别sdk
     */
    private String faceSDK;
    /**
     * 错误计数，初始为0
     */
    private Integer errorNum = 0;
    /**
     * 活体会话标识
     */
    private String kFaceLiveSessionId = "";

    /**
     * 人脸识别SDK的版本信息
     */
    private String faceSDKVersion;

    /**
     * 用户登录的PIN标记(LoginKey)
     **/
    private String loginKey;

    /**
     * This ticket is written under the key "a2", not under the field's name.
     */
    public String a2Ticket;

    /**
     * This is a plain string sent under its own key, separate from the device data in shieldInfo.
     */
    public String deviceInfo;

    private String clientVersion;
    public String src;
    private String iosType;
    private String deviceId;
    private String clientType;
    private Integer version;
    public String osVersion;

    /**
     * The extra map is written as a nested map as the last entry before the object is closed.
     */
    private Map<String,String> extra;

    /**
     * name and idCard start as empty strings, while most other fields start as null.
     */
    private String name="";

    private String idCard="";

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setVerifyBusinessType(String verifyBusinessType) {
        this.verifyBusinessType = verifyBusinessType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public void setFaceData(List<String> faceData) {
        this.faceData = faceData;
    }

    public void setFaceSDK(String faceSDK) {
        this.faceSDK = faceSDK;
    }

    public void setErrorNum(Integer errorNum) {
        this.errorNum = errorNum;
    }

    /**
     * The parameter is capitalised, but the field and the JSON key both keep the lowercase k.
     */
    public void setKFaceLiveSessionId(String KFaceLiveSessionId) {
        this.kFaceLiveSessionId = KFaceLiveSessionId;
    }

    public void setFaceSDKVersion(String faceSDKVersion) {
        this.faceSDKVersion = faceSDKVersion;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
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

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Builds the text in one pass: beginObject opens the buffer, each put call adds one key, and
     * closeWithNull finishes it. How null values appear in the output depends on JsonUtil.
     */
    public String toJson(){
        StringBuilder buf = new StringBuilder();
        JsonUtil.beginObject(buf);
        JsonUtil.putValue(buf,"appName",appName);
        JsonUtil.putValue(buf,"appAuthorityKey",appAuthorityKey);
        JsonUtil.putValue(buf,"businessId",businessId);
        JsonUtil.putValue(buf,"pin",pin);
        JsonUtil.putValue(buf,"idCard",idCard);
        JsonUtil.putValue(buf,"name",name);
        JsonUtil.putValue(buf,"verifyBusinessType",verifyBusinessType);

        JsonUtil.putValue(buf,"photoType",photoType);
        JsonUtil.putValue(buf,"faceSDK",faceSDK);
        // errorNum and version are Integer objects. errorNum starts at 0, so it has a value even
        // when setErrorNum is never called, while version stays null until it is set.
        JsonUtil.putValue(buf,"errorNum",errorNum);
        JsonUtil.putValue(buf,"kFaceLiveSessionId",kFaceLiveSessionId);
        JsonUtil.putValue(buf,"faceSDKVersion",faceSDKVersion);
        JsonUtil.putValue(buf,"loginKey",loginKey);
        JsonUtil.putValue(buf,"clientVersion",clientVersion);

        // iosType is written like the other fields even though this class gives it no setter.
        JsonUtil.putValue(buf,"iosType",iosType);
        JsonUtil.putValue(buf,"deviceId",deviceId);
        JsonUtil.putValue(buf,"clientType",clientType);
        JsonUtil.putValue(buf,"version",version);
        JsonUtil.putValue(buf,"osVersion",osVersion);
        JsonUtil.putValue(buf,"src",src);

        JsonUtil.putValue(buf,"a2",a2Ticket);
        JsonUtil.putValue(buf,"deviceInfo",deviceInfo);

        // The list is the one passed to setFaceData; it was stored by reference, so changes made
        // to it before this call are included.
        JsonUtil.putList(buf,"faceData",faceData);

        // DeviceInfo serialises itself first, and its text is then added as a string value; a null
        // shieldInfo throws here before the object is closed.
        JsonUtil.putString(buf,"shieldInfo",shieldInfo.toJson());
        JsonUtil.putMap(buf,"extra",extra);
        JsonUtil.closeWithNull(buf);
        return buf.toString();
    }
}
