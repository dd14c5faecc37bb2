/*
 * Serializable record of one goods line on a waybill: the goods, their SKU and serial codes, the
 * delivered count and the codes collected.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DeliveryGoodsDetailDto implements Serializable {
    public String transbillCode;

    public String goodsName;

    public String skuCode;

    public String snCode;
    public int snManage;

    /**
     * fastjson maps the JSON key "deliveryAmount" onto realCount.
     */
    @JSONField(name = "deliveryAmount")
    public int realCount;

    public String remark;
    public int codeType;
    public List<String> codes;

    /**
     * Starts at 1 and keeps that value when nothing sets it.
     */
    public int deliveryType = 1;

}
