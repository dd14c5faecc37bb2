/*
 * Adds a route status to the carrier fields; the setter unboxes, so null throws
 * NullPointerException.
 */
package com.jd.mrd.jdhelp.function.send.model;

public class CarrierRouteStatusDto extends CarrierDto {
    private int routeStatus;

    public Integer getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus.intValue();
    }
}
