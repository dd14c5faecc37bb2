/*
 * Short-valued status codes shared across the SDK, matching the short parameter of the status-code
 * callbacks in FidoService.
 */
package com.fenrelin.fidosdk.constant;

public class StatusCode {
    /**
     * Codes 0 to 10 cover fingerprint and payment verification outcomes; 9 is not defined.
     */
    public final static short SUCCESS = 0;    //成功
    public final static short NO_FINGERPRINT_INFORMATION = 1;    //无指纹信息
    public final static short MODEL_NOT_SUPPORT = 2;    //机型不支持
    public final static short SYSTEM_NOT_SUPPORT = 3; //系统型不支持
    public final static short FINGERPRINT_FAILED = 4;       //指纹验证失败
    public final static short FINGERPRINT_PAYMENT_FAILED = 5;    //指纹支付验证失败
    public final static short FINGERPRINTSET_CHANGED = 6;   //指纹集合发生变化
    public final static short FINGERPRINT_PAYMENT_CANCELED = 7; //指纹支付取消
    public final static short LOGIN_MODE_CHANGED = 8;   //登录方式发生变换
    public final static short FINGERPRINT_VERIFICATION_OVERLIMIT = 10; //指纹验证超过上限
    /**
     * Negative codes mark unknown states, the SDK-side network state and other unsupported cases.
     */
    public final static short NO_STATUS = -100;    //未知状态
    public final static short NO_NETWORK = -10;    //无网络状态（此状态属于sdk）
    public final static short NO_SUPPORT_OTHERS = -1;  //其他不支持
    /**
     * Codes from 200 give the specific reason a device cannot use fingerprint verification; the
     * names of 212 and 213 refer to the server.
     */
    public final static short NO_SUPPORT_ROOT = 200;   //root机型
    public final static short NO_SUPPORT_SDK_LESS_23 = 201;    //android sdk低于23
    public final static short NO_SUPPORT_NO_FINGERPRINT_HARDWARE = 202;    //无指纹硬件
    public final static short NO_SUPPORT_NO_FINGERPRINT_PERMISSION = 203;  //无指纹权限
    public final static short NO_SUPPORT_NO_KEYGUARD_SECURE = 204; //无锁屏
    public final static short NO_SUPPORT_NO_FINGERPRINT = 205; //无指纹
    public final static short NO_SUPPORT_SERVER_BLACK_LIST = 212;
    public final static short NO_SUPPORT_SERVER_OTHERS = 213;
    /**
     * 10000 still fits the short range, which ends at 32767.
     */
    public final static short REGISTER_FROM_TRANSPORT = 10000;
    public final static short NO_SUITABLE_AUTHENTICATOR = 500;


}
