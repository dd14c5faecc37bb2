/*
 * Builds the request body for a tracking report. It holds account, device and event
 * sub-parameters, all created in the constructor, and serializes the whole object with Gson. Setup
 * calls such as initBuryInfo or initDeviceInfo fill the account and device parts. Each event
 * method then replaces only the event part with a fresh one stamped with the current time and
 * sends the JSON through BuryDataSender. Because events reuse this instance, account and device
 * data set earlier travel with every event.
 */
package com.branorio.common.bury.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.branorio.common.bury.upload.sender.BuryDataSender;
import com.branorio.common.bury.businessbean.BuryBusinessInfo;
import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;

import java.util.Date;

/**
 * 埋点上报请求参数
 */
public class BuryRequestParam extends BuryBaseParam {

    /**
     * Holds UUID, user identifier and quick-pass token, written through the setters below.
     */
    private BuryAccountInfoParam buryAccountInfoParam;
    /**
     * Holds device details plus SDK name and version.
     */
    private BuryDeviceParam buryDeviceParam;
    /**
     * Replaced with a new instance for every event, so fields from a previous event, such as
     * custom business data, do not carry over.
     */
    private BuryEventParam buryEventParam;

    public BuryAccountInfoParam getBuryAccountInfoParam() {
        return buryAccountInfoParam;
    }

    public BuryDeviceParam getBuryDeviceParam() {
        return buryDeviceParam;
    }

    public BuryEventParam getBuryEventParam() {
        return buryEventParam;
    }

    /**
     * Creating all three parts up front keeps the getters non-null, so the setters' null checks
     * pass unless setBuryEventParam is given null.
     */
    public BuryRequestParam() {
        super();
        buryAccountInfoParam = new BuryAccountInfoParam();
        buryDeviceParam = new BuryDeviceParam();
        buryEventParam = new BuryEventParam();
    }

    /**
     * Prepares the event part but does not send it; returns this so the caller can chain further
     * setup or serialize it itself.
     */
    public BuryRequestParam getBuryInterfaceFailRequestParam(String eventId) {
        try {
            this.setBuryEventParam(new BuryEventParam());
            // Creation time is epoch milliseconds as a decimal string, e.g. 1234567890123L becomes
            // "1234567890123".
            this.getBuryEventParam().setCreateTime(Long.toString((new Date().getTime())));
            getBuryEventParam().setEventId(eventId);

        } catch (Exception ex) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
        return this;
    }

    public void initBuryEventCustomBiz(Context mContext, String eventId, String customBizFlag, String customBizInfo, String classificatinId) {
        this.setBuryEventParam(new BuryEventParam());
        this.getBuryEventParam().setCreateTime(Long.toString((new Date().getTime())));
        // An empty classification id leaves eventIdExtra unset instead of storing an empty string.
        if (!TextUtils.isEmpty(classificatinId)) {
            getBuryEventParam().setEventIdExtra(classificatinId);
        }
        // Custom business data is recorded only as a pair; if either flag or info is empty,
        // neither is set.
        if (!TextUtils.isEmpty(customBizFlag) && !TextUtils.isEmpty(customBizInfo)) {
            getBuryEventParam().setCustomBizFlag(customBizFlag);
            getBuryEventParam().setCustomBizInfo(customBizInfo);
        }
        getBuryEventParam().setEventId(eventId);
        BuryDataSender buryDataSender = new BuryDataSender();
        try {
            // Serializes the whole object, including account and device parts and inherited
            // fields, so setup must run first for those parts to be filled.
            String buryRequestBasePara = new Gson().toJson(this);
            // Send failures are logged and swallowed, so callers get no signal that the event was
            // lost.
            buryDataSender.send(mContext, buryRequestBasePara);
        } catch (Exception ex) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as initBuryEventCustomBiz, without the custom business pair.
     */
    public void initBuryEventParamData(Context mContext, String eventId, String classificatinId) {
        this.setBuryEventParam(new BuryEventParam());
        this.getBuryEventParam().setCreateTime(Long.toString((new Date().getTime())));

        if (!TextUtils.isEmpty(classificatinId)) {
            getBuryEventParam().setEventIdExtra(classificatinId);
        }
        getBuryEventParam().setEventId(eventId);
        BuryDataSender buryDataSender = new BuryDataSender();
        try {
            String buryRequestBasePara = new Gson().toJson(this);
            buryDataSender.send(mContext, buryRequestBasePara);
        } catch (Exception ex) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }


    public void initBuryInfo(Context mContext, BuryBusinessInfo param) {

        // Each check returns early with nothing set, so one missing value leaves both device and
        // account data untouched.
        if (mContext == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "context is null");
            return;
        }
        if (param == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "param is null");
            return;
        }

        if (TextUtils.isEmpty(param.sdkName)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "param.sdkName is null");
            return;
        }

        if (TextUtils.isEmpty(param.sdkVersion)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "param.sdkVersion is null");
            return;
        }

        if (TextUtils.isEmpty(param.userIdIdentifer)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "param.sdkVersion is null");
            return;
        }

        if (TextUtils.isEmpty(param.uuid)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "param.UUID is null");
            return;
        }

        if (TextUtils.isEmpty(param.userIdIdentifer)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPayBurySDK, "buryData is null");
            return;
        }

        // Device setup runs before the user identifier and also stores the UUID on the account
        // part.
        initDeviceInfo(mContext, param.uuid, param.sdkName, param.sdkVersion);
        setUserIdIdentifer(param.userIdIdentifer);

    }


    public void initDeviceInfo(Context mContext) {
        if (mContext == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "context is null");
            return;
        }
        if (buryDeviceParam == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "buryDeviceParam is null");
            return;
        }
        buryDeviceParam.initDeviceInfo(mContext);
    }

    public void initDeviceInfo(Context mContext, String uuid, String sdkName, String sdkVersion) {
        if (mContext == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "context is null");
            return;
        }

        if (TextUtils.isEmpty(uuid)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "uuid is null");
            return;
        }

        if (TextUtils.isEmpty(sdkName)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "sdkName is null");
            return;
        }

        if (TextUtils.isEmpty(sdkVersion)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "sdkVersion is null");
            return;
        }
        // The setters re-check emptiness, but the checks above already ensure all three values
        // reach the sub-parameters before device details are gathered.
        this.setUUID(uuid);
        this.setSdkName(sdkName);
        this.setSdkVersion(sdkVersion);
        initDeviceInfo(mContext);
    }

    /**
     * An empty name is logged and ignored, leaving any earlier value in place.
     */
    public void setSdkName(String sdkName) {
        if (TextUtils.isEmpty(sdkName)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "sdkName is null");
            return;
        }
        if (buryDeviceParam == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "buryDeviceParam is null");
            return;
        }
        buryDeviceParam.setSdkName(sdkName);
    }

    public void setSdkVersion(String sdkVersion) {
        if (TextUtils.isEmpty(sdkVersion)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "sdkVersion is null");
            return;
        }
        if (buryDeviceParam == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "buryDeviceParam is null");
            return;
        }
        buryDeviceParam.setSdkVersion(sdkVersion);
    }

    /**
     * 设置UUID
     *
     * @param uuid UUID
     */
    public void setUUID(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            // Logged at debug level, unlike the other setters, so an empty UUID is not reported as
            // an error.
            JDPayCommonSDKLog.d(JDPayCommonSDKLog.JDPAY_EXCEPTION, "uuid is null");
            return;
        }

        if (buryAccountInfoParam == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "buryAccountInfoParam is null");
            return;
        }
        // The UUID goes to the account part through initUUID, not to the device part.
        buryAccountInfoParam.initUUID(uuid);
    }


    /*
     * 设置用户标识
     */

    public void setUserIdIdentifer(String userIdIdentifer) {
        if (TextUtils.isEmpty(userIdIdentifer)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "userIdIdentifer is null");
            return;
        }

        if (buryAccountInfoParam == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "buryAccountInfoParam is null");
            return;
        }
        buryAccountInfoParam.setUserIdIdentifer(userIdIdentifer);
    }


    /*
     * 快捷支付token
     */
    public void setQuickPassDeviceToken(String quickPassDeviceToken) {
        // No emptiness check here, so null or empty tokens are passed on as given.
        buryAccountInfoParam.setQuickPassDeviceToken(quickPassDeviceToken);
    }


    /**
     * Each event method calls this to install a fresh event part before filling it.
     */
    public void setBuryEventParam(BuryEventParam buryEventParam) {
        this.buryEventParam = buryEventParam;
    }


    @Override
    protected void onEncrypt() {
        // 无需加密
    }
}
