/*
 * One row of the appointmentQuery reply. DeliveryAppointmentViewHolder renders it, turning
 * appointmentStatus into a label and joining customerTelList with full-width commas.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

import java.util.List;

public class AppointmentDetail {

   // 运单号
    public String waybillCode;
   //0-待预约；1-预约成功；2-预约失败
    public int appointmentStatus;
   //收货人姓名
    public String customerName;
   //收货人地址
    public String customerAddress;
   //收货人电话
    public List<String> customerTelList;
   //当前时间长整型
    public long currentTimeMillis;
   //可以修改预约时间标识
    public int changeAppointmentTimeFlag;
    //已预约时间
    public String appointmentTimeStr;
}
