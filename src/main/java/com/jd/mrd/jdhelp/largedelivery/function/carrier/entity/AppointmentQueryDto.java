/*
 * JSON body of appointmentQuery, holding operator id, station id and user key.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

public class AppointmentQueryDto {

    public String operatorID;
    public String zdid;
    public String cid;

}
