/*
 * A BaseResponseJson response wrapping one CarrierReceiveSummaryDto; items stays null until set.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

public class BusinessCarrierReceiveSummaryDto extends BaseResponseJson {
	private CarrierReceiveSummaryDto items;

	public CarrierReceiveSummaryDto getItems() {
		return items;
	}

	public void setItems(CarrierReceiveSummaryDto items) {
		this.items = items;
	}
}
