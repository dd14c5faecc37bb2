/*
 * A BaseResponseJson response wrapping one OrderDetailDto from the pickup model package; items
 * stays null until set.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.function.pickup.model.OrderDetailDto;
import com.jd.mrd.jdhelp.http.BaseResponseJson;

public class BusinessOrderDetailDto extends BaseResponseJson {
	
	private OrderDetailDto items;
	
	public OrderDetailDto getItems() {
		return items;
	}

	public void setItems(OrderDetailDto items) {
		this.items = items;
	}
}
