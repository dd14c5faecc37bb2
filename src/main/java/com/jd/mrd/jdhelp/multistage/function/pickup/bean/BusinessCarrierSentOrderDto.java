/*
 * A BaseResponseJson response listing CarrierSentOrderDto items, starting from an empty list so
 * getItems is non-null unless set to null.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

import java.util.ArrayList;
import java.util.List;

public class BusinessCarrierSentOrderDto extends BaseResponseJson {
	private List<CarrierSentOrderDto> items = new ArrayList<CarrierSentOrderDto>();

	public List<CarrierSentOrderDto> getItems() {
		return items;
	}

	public void setItems(List<CarrierSentOrderDto> items) {
		this.items = items;
	}
}
