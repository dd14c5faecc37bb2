/*
 * Serializable request carrying one free-text address string to be completed, with a getter and
 * setter and no validation.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 京东四级地址补全请求
 */
public class JDAddressCompletionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
