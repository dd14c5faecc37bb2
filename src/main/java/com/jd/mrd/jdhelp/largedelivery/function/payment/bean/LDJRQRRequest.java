/*
 * Common gateway parameters inherited by the confirm, query and QR request types: an app number, a
 * token, a serial number and an extension field, all of them nullable strings.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.io.Serializable;

/**
 * 金融支付网关请求的公共参数
 */
public class LDJRQRRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appNo;

    private String token;

    private String serialNo;

    /**
     * Free-form extension slot; this class gives it no meaning.
     */
    private String ext1;

    public String getAppNo() {
        return appNo;
    }

    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }
}
