/*
 * A BaseResponseJson response carrying a list of CarrierDto items; the list starts empty, so
 * getItems returns a non-null list unless setItems is given null.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.http.BaseResponseJson;

import java.util.ArrayList;
import java.util.List;

public class BusinessCarrierDto extends BaseResponseJson {
	
	private List<CarrierDto> items = new ArrayList<CarrierDto>();

	public List<CarrierDto> getItems() {
		return items;
	}

	public void setItems(List<CarrierDto> items) {
		this.items = items;
	}
	
}
