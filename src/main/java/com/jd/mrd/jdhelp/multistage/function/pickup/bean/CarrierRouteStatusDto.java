/*
 * Extends CarrierDto with a route status held as a primitive int. The getter always returns a
 * value, 0 when unset, and passing null to the setter throws a NullPointerException on unboxing.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.function.send.model.CarrierDto;

public class CarrierRouteStatusDto extends CarrierDto{
	private int routeStatus;

	public Integer getRouteStatus() {
		return routeStatus;
	}

	public void setRouteStatus(Integer routeStatus) {
		this.routeStatus = routeStatus;
	}
	
}
