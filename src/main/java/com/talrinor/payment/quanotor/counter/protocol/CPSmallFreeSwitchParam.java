/*
 * Holds the string fields of a small-free switch request (the same set as CPSmallFreeParam plus
 * fidoSignedData), along with an untyped public appSource. On the encryption hook mobilePwd, pcPwd
 * and pin are replaced with RSA-encrypted forms. fidoSignedData, signData and the other fields
 * stay as the caller set them.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class CPSmallFreeSwitchParam extends BaseParam {
    private String accountParam;
    private String bizId;
    private String bizTokenKey;
    private String fidoDeviceId;
    /**
     * Not touched by onEncrypt, unlike the password fields.
     */
    private String fidoSignedData;
    private String mobilePwd;
    private String mode;
    private String opType;
    private String openSmallFreeId;
    private String payWayType;
    private String pcPwd;
    private String pin;
    private String sessionKey;
    private String signData;
    private String source;
    private String tdSignedData;

    public CPSmallFreeSwitchParam() {
    }

    public String getAccountParam() {
        return this.accountParam;
    }

    public String getBizId() {
        return this.bizId;
    }

    public String getBizTokenKey() {
        return this.bizTokenKey;
    }

    public String getFidoDeviceId() {
        return this.fidoDeviceId;
    }

    public String getFidoSignedData() {
        return this.fidoSignedData;
    }

    public String getMobilePwd() {
        return this.mobilePwd;
    }

    public String getMode() {
        return this.mode;
    }

    public String getOpType() {
        return this.opType;
    }

    public String getOpenSmallFreeId() {
        return this.openSmallFreeId;
    }

    public String getPayWayType() {
        return this.payWayType;
    }

    public String getPcPwd() {
        return this.pcPwd;
    }

    public String getPin() {
        return this.pin;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public String getSignData() {
        return this.signData;
    }

    public String getSource() {
        return this.source;
    }

    public String getTdSignedData() {
        return this.tdSignedData;
    }

    /**
     * Rewrites mobilePwd, pcPwd and pin in place with the built-in RSA key, in that order; getters
     * then return encrypted values, and a repeated call would encrypt them again.
     */
    @Override
    protected void onEncrypt() {
        this.mobilePwd = RsaEncryptor.encryptWithBuiltInKey(this.mobilePwd);
        this.pcPwd = RsaEncryptor.encryptWithBuiltInKey(this.pcPwd);
        this.pin = RsaEncryptor.encryptWithBuiltInKey(this.pin);
    }

    public void setAccountParam(String accountParam) {
        this.accountParam = accountParam;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    public void setFidoDeviceId(String fidoDeviceId) {
        this.fidoDeviceId = fidoDeviceId;
    }

    /**
     * Stored and returned as given; no encryption step applies.
     */
    public void setFidoSignedData(String fidoSignedData) {
        this.fidoSignedData = fidoSignedData;
    }

    /**
     * Plain value expected; onEncrypt overwrites it with the encrypted form.
     */
    public void setMobilePwd(String mobilePwd) {
        this.mobilePwd = mobilePwd;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setOpenSmallFreeId(String openSmallFreeId) {
        this.openSmallFreeId = openSmallFreeId;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    /**
     * Plain value expected; onEncrypt overwrites it with the encrypted form.
     */
    public void setPcPwd(String pcPwd) {
        this.pcPwd = pcPwd;
    }

    /**
     * Plain value expected; onEncrypt overwrites it last of the three.
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    /**
     * Public Object field with no accessors, unlike every other field here; callers assign and
     * read it directly, and any type can be stored.
     */
    public Object appSource;
}
