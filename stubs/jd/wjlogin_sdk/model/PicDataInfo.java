// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: picture verification code and the code typed for it.
package jd.wjlogin_sdk.model;

public class PicDataInfo {
    private byte[] sPicData;
    private String authCode;
    private String stEncryptKey;

    public byte[] getsPicData() { return sPicData; }
    public void setsPicData(byte[] sPicData) { this.sPicData = sPicData; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getStEncryptKey() { return stEncryptKey; }
    public void setStEncryptKey(String stEncryptKey) { this.stEncryptKey = stEncryptKey; }
}
