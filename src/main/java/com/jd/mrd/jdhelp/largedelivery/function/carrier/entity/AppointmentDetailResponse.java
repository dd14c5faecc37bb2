/*
 * Reply type of appointmentQuery; data lists the rows that DeliveryAppointmentViewHolder shows.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

import java.util.List;

public class AppointmentDetailResponse extends LDJSFResponseJson {


    public List<AppointmentDetail> data;


}
