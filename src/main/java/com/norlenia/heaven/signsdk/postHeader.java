/*
 * Holds the driver code, the signer name and the signature image string as three plain mutable
 * properties. Each starts null until set, and none is validated here.
 */
package com.norlenia.heaven.signsdk;

import java.io.Serializable;

/**
 * Gson turns these field names into the signature upload request's JSON keys.
 */
public class postHeader implements Serializable {
    private String driverCode;
    private String name;
    private String signImg;

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }
}
