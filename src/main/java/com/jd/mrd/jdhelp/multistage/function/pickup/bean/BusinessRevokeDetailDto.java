/*
 * A BaseResponseJson response wrapping one RevokeDetailDto; items stays null until set.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

public class BusinessRevokeDetailDto extends BaseResponseJson {

	private RevokeDetailDto items;

	public RevokeDetailDto getItems() {
		return items;
	}

	public void setItems(RevokeDetailDto items) {
		this.items = items;
	}
	
}
