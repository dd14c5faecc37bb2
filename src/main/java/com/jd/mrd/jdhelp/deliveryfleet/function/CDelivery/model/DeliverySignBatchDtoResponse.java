package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

// generated-bean
public class DeliverySignBatchDtoResponse extends MsgResponseInfo implements Serializable {

	private DeliverySignBatchDto data;

	public DeliverySignBatchDto getData() {
		return data;
	}

	public void setData(DeliverySignBatchDto data) {
		this.data = data;
	}
}
