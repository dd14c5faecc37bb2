package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarrierDriverResponse extends MsgResponseInfo implements Serializable {

	private CarrierDriverDto data;

	public CarrierDriverDto getData() {
		return data;
	}

	public void setData(CarrierDriverDto data) {
		this.data = data;
	}
}
