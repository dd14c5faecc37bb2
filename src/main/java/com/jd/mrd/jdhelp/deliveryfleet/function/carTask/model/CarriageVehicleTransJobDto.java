/*
 * Collects four query inputs through setters only: a driver code, an Integer queryType, a
 * transport code and a Date queryBeginTime. It serves as the param inside
 * CarriageVehicleCommonDto, and queryType and queryBeginTime may stay null.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.util.Date;

public class CarriageVehicleTransJobDto {


    private String carrierDriverCode;
    private Integer queryType;
    private String transportCode;
    private Date queryBeginTime;

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }

    public void setTransportCode(String transportCode) {
        this.transportCode = transportCode;
    }

    public void setQueryBeginTime(Date queryBeginTime) {
        this.queryBeginTime = queryBeginTime;
    }
}
