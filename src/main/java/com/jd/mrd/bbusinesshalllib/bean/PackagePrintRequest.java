/*
 * Serializable request naming a bar code and a user name for label printing; two String fields
 * with getters and setters, both null until set.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * B网面单打印请求
 */
public class PackagePrintRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String barCode;
    private String userName;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
