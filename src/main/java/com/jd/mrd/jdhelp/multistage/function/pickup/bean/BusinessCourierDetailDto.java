/*
 * A BaseResponseJson response wrapping one CourierDetailDto; items stays null until set.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

public class BusinessCourierDetailDto extends BaseResponseJson {

	private CourierDetailDto items;

	public CourierDetailDto getItems() {
		return items;
	}

	public void setItems(CourierDetailDto items) {
		this.items = items;
	}
}
