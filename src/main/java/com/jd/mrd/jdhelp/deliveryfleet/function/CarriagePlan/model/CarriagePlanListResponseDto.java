/*
 * Response envelope for one page of carriage plans: the MsgResponseInfo message fields plus the
 * page in data.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class CarriagePlanListResponseDto extends MsgResponseInfo implements Serializable {
	private CarriagePlanPageDto data;

	public CarriagePlanPageDto getData() {
		return data;
	}

	public void setData(CarriagePlanPageDto data) {
		this.data = data;
	}
}
