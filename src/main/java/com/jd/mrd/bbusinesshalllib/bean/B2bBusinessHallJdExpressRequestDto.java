/*
 * A plain serializable request with public fields and no accessors. The region ids are Integer, so
 * any left unset are null.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 判断收件地址是否支持京东快递的请求
 */
public class B2bBusinessHallJdExpressRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public String requestId;
    public String invokerKey;
    public Integer provinceId;
    public Integer cityId;
    public Integer countyId;
    public Integer townId;
    public String address;

}
