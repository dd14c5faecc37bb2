/*
 * A BaseResponseJson response wrapping one CarrierOrderSummaryDto; items stays null until set.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

public class BusinessCarrierOrderSummaryDto extends BaseResponseJson {
	
	private CarrierOrderSummaryDto items;
	
	public CarrierOrderSummaryDto getItems() {
		return items;
	}

	public void setItems(CarrierOrderSummaryDto items) {
		this.items = items;
	}

}
