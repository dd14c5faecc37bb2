/*
 * Carries the request fields for one show call as strings set by the caller. On the encryption
 * hook it replaces the pin with its RSA-encrypted form and leaves every other field as set.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class CPISShowParam extends BaseParam {
    private String accountParam;
    private String bizId;
    private String bizType;
    private String fidoDeviceId;
    private String mode;
    private String pin;
    private String sessionKey;
    private String source;
    private String tdSignedData;

    public CPISShowParam() {
    }

    public String getAccountParam() {
        return this.accountParam;
    }

    public String getBizId() {
        return this.bizId;
    }

    public String getBizType() {
        return this.bizType;
    }

    public String getFidoDeviceId() {
        return this.fidoDeviceId;
    }

    public String getMode() {
        return this.mode;
    }

    public String getPin() {
        return this.pin;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public String getSource() {
        return this.source;
    }

    public String getTdSignedData() {
        return this.tdSignedData;
    }

    /**
     * Overwrites pin in place with the result of encrypting it under the built-in RSA key, so
     * getPin afterwards returns the encrypted value; a second run would encrypt that value again.
     */
    @Override
    protected void onEncrypt() {
        this.pin = RsaEncryptor.encryptWithBuiltInKey(this.pin);
    }

    public void setAccountParam(String accountParam) {
        this.accountParam = accountParam;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setFidoDeviceId(String fidoDeviceId) {
        this.fidoDeviceId = fidoDeviceId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Expects the plain pin; onEncrypt later replaces whatever is stored here.
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }
}
