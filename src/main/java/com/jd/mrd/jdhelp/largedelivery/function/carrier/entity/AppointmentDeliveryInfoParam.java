/*
 * Request body for uploadAppointmentDeliveryDate, serialized to JSON by fastjson; the caller fills
 * the booking fields, and the request method overwrites operatorNo and cid.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

public class AppointmentDeliveryInfoParam {

    //预约结果
    public int appointmentResult;
    //运单号
    public String waybillCode;
    //员工号
    public String operatorNo;
    public String cid;
    //预约信息
    public String appointmentMessage;
    //已预约配送日期
    public String appointmentDeliveryDate;
    //收货人姓名
    public String customerName;
    //收货人电话
    public String customerTel;
    //收货人地址
    public String customerAddress;


}
