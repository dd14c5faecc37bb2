/*
 * Abstract base for request params. Its field initializers capture device and environment header
 * values from SdkEnvironment each time an instance is created, along with a fresh nonce and
 * timestamp. Here pack and unpack return data unchanged and onEncrypt does nothing, so any real
 * encryption or packing must come from subclasses.
 */
package com.quanotor.payment.generalflow.core.params;

import com.branorio.network.protocol.RequestParam;
import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.widget.NetworkTypeHelper;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

public abstract class BaseRequestParam extends RequestParam implements Serializable {
    public String signResult;

    // 以下是公用头部
    public String deviceType = SdkEnvironment.getProductModel();
    public String localIP = SdkEnvironment
            .ipAddress;
    /**
     * macAddress is filled from SdkEnvironment.getUserPin(), not from a hardware lookup.
     */
    public String macAddress = SdkEnvironment.getUserPin();
    public String deviceId = SdkEnvironment.getDeviceId3();
    public String osPlatform = "android";
    public String osVersion = SdkEnvironment.getOSVersion();
    public String protocalVersion = "1.0.0";
    /**
     * getSdkVersion runs during field initialization, before any subclass constructor body.
     */
    public String sdkVersion = getSdkVersion();
    public String resolution = SdkEnvironment.screenWidth
            + "*" + SdkEnvironment.screenHeight;
    public String networkType = NetworkTypeHelper.getNetworkType(SdkEnvironment.sAppContext);
    public String identifier = SdkEnvironment
            .getAppPackageName();
    public String clientVersion = SdkEnvironment.getAppVersionName();
    /**
     * The nonce and timestamp are fixed when the object is built, so reusing an instance resends
     * the same values.
     */
    public String nonceStr = randomString(); //随机字符串
    public String timeStamp = currentTimeStamp().toString();//时间戳
    public String clientName = "jdpaygeneralflow";//客户端名字
    public String channelInfo = "android market";//渠道信息


    /**
     * IPAddress is a fixed literal, separate from localIP, which is read from SdkEnvironment.
     */
    public String IPAddress = "203.0.113.250";
    public String funName;
    public String funType;
    public String appSource;
    public String token;


    protected String randomString() {
        Random random = new SecureRandom();
        StringBuilder str = new StringBuilder();// 定义变长字符串
        // 随机生成8个可打印ASCII字符，并添加到字符串
        for (int i = 0; i < 8; i++) {
            // nextInt(96) yields 0 to 95, so each character code falls in 32 to 127. For example,
            // 0 gives a space (32) and 33 gives 'A' (65).
            str.append((char) (random.nextInt(96) + 32));
        }
        return str.toString();
    }

    protected Long currentTimeStamp() {
        return System.currentTimeMillis();
    }


    /**
     * This returns the same constant no matter what the appSource field holds.
     */
    public String getAppSource() {
        return "generalflow";
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }


    public String getSdkVersion() {
        String sdkV = "1.2.3";
        try {
            // Any exception here, such as a null sAppContext or a missing resource, leaves the
            // fallback "1.2.3" in place.
            sdkV = SdkEnvironment.sAppContext.getString(R.string.general_version_internal);
        } catch (Exception e) {
        }
        return sdkV;
    }

    @Override
    protected void onEncrypt() {

    }

    @Override
    public String pack(String data) {
        return data;
    }

    @Override
    public String unpack(String data) {
        return data;
    }

}
