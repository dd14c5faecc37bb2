package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model;

import java.util.Date;

/**
 * Carrier and operation data sent when a waybill is rejected. carrierType holds 0 or 1. The Double
 * coordinates and the Date stay null when they are not set.
 */
public class OrderRejectRequestDto {

    public String transbillCode; //运单号

    public String scheduleBillCode; //调度单号

    public String carrierName; //第三方承运商名称

    public String carrierCode; //第三方承运商编码

    public String carrierDriverCode; //第三方司机

    public int carrierType; //承运方类别 0-第三方车队，1-社会承运商（车牌号）

    public String carrierDriverName; //司机姓名

    public int rejectReasonCode; //拣货拒收原因或不满意原因

    public String rejectReasonName; //拣货拒收原因或不满意原因

    public int rejectStatus; //客户类型拒收 , 表示拒收或不满意类型

    public String remark; //拒收原因

    public Double operateLng; //操作经纬度

    public Double operateLat; //操作经纬度

    public Date operateTime; //操作时间

}
