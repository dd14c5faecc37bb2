/*
 * Response envelope for one carriage plan's detail: the MsgResponseInfo message fields plus the
 * plan itself in data.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class CarriagePlanDetailResponseDto extends MsgResponseInfo implements Serializable {
	private CarriagePlanDto data;

	public CarriagePlanDto getData() {
		return data;
	}

	public void setData(CarriagePlanDto data) {
		this.data = data;
	}
}
