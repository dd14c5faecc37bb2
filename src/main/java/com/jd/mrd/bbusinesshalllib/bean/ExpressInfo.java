/*
 * Plain serializable holder of public fields for the delivery-support answer about a receiving
 * address, with no logic.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 收件地址是否支持京东快递
 */
public class ExpressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean support;
    public String deliveryType;
    public String deliveryDesc;

}
