/*
 * Holds one address suggestion as two public strings, the full address and the detail address,
 * with no accessors.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 地址联想结果
 */
public class SuggestAddressResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String fullAddress;
    public String detailAddress;

}
