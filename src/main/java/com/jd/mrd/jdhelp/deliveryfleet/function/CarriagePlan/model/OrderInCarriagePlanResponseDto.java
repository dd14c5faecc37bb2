/*
 * Response envelope for one bill in a carriage plan: the MsgResponseInfo message fields plus the
 * bill in data.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class OrderInCarriagePlanResponseDto extends MsgResponseInfo implements Serializable {
	private BillInCarriagePlanDto data;

	public BillInCarriagePlanDto getData() {
		return data;
	}

	public void setData(BillInCarriagePlanDto data) {
		this.data = data;
	}
}
