/*
 * Serializable holder of code and name strings for four region levels. Its fields are public and
 * are read and written directly, with no accessors.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 逆地址解析得到的省市区镇
 */
public class BaseAddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String districtCode;
    public String districtName;
    public String townCode;
    public String townName;

}
