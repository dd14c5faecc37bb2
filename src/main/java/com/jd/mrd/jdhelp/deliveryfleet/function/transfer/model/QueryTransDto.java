/*
 * Carries the carrier type and driver code that identify one driver.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import java.io.Serializable;

/**
 * 换车运单查询相关接口的实体类
 */
public class QueryTransDto implements Serializable {
    public int carrierType;
    public String carrierDriverCode;
}
