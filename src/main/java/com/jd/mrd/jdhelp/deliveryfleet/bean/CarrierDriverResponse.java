package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class CarrierDriverResponse extends MsgResponseInfo implements Serializable {

	private CarrierDriverDto data;

	public CarrierDriverDto getData() {
		return data;
	}

	public void setData(CarrierDriverDto data) {
		this.data = data;
	}
}
