package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model;

import java.util.Date;

/**
 * Carrier and operation data sent for a retry. retryReasonCode and retryStatus are ints, so an
 * unset value reads as 0. The coordinates and dates can be null.
 */
public class OrderRetryRequestDto {

    public String transbillCode; //运单号

    public String scheduleBillCode; //调度单号

    public int retryStatus; //重试状态

    public String retryReasonName; //重试原因

    public int retryReasonCode;

    public Date retryDeliveryTime; //重试再派时间

    public String remark; //备注信息

    public String carrierName; //第三方承运商名称

    public String carrierCode; //第三方承运商编码

    public String carrierDriverCode; //第三方司机

    public int carrierType; //承运方类别 0-第三方车队，1-社会承运商（车牌号）

    public String carrierDriverName; //司机姓名

    public Double operateLng; //操作经纬度

    public Double operateLat; //操作经纬度

    public Date operateTime; //操作时间

}
