// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: SDK settings (app id).
package jd.wjlogin_sdk.util;

public class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();
    private short appId = 158;

    public static SdkInfo getInstance() { return INSTANCE; }
    public short getAppId() { return appId; }
    public void setAppId(short appId) { this.appId = appId; }
}
