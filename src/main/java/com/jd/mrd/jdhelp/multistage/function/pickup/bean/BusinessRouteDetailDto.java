/*
 * A BaseResponseJson response wrapping one RouteDetailDto; items stays null until set.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

public class BusinessRouteDetailDto extends BaseResponseJson {
	
	private RouteDetailDto items;

	public RouteDetailDto getItems() {
		return items;
	}

	public void setItems(RouteDetailDto items) {
		this.items = items;
	}

}
