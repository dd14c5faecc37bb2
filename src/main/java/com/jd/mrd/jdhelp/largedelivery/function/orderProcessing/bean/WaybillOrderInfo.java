/*
 * Plain waybill data with public fields and no accessors or logic.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import java.math.BigDecimal;

/**
 * 运单相关的属性
 */
public class WaybillOrderInfo {

    /**
     *  运单配送距离
     */
    public BigDecimal deliveryDistance;

    /**
     *  楼层标志
     */
    public String floor;

    /**
     * A primitive int, so it reads 0 when never set, unlike the nullable fields.
     */
    public int mattressOnly;

    /**
     *  运单号
     */
    public String waybillCode;
}
