/*
 * A BaseResponseJson response listing CarrierReceivedOrderDto items; the list starts empty, so
 * getItems returns non-null unless setItems is given null.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

import java.util.ArrayList;
import java.util.List;

public class BusinessCarrierReceivedOrderList extends BaseResponseJson {
	
	private List<CarrierReceivedOrderDto> items = new ArrayList<CarrierReceivedOrderDto>();

	public List<CarrierReceivedOrderDto> getItems() {
		return items;
	}

	public void setItems(List<CarrierReceivedOrderDto> items) {
		this.items = items;
	}
}
