/*
 * Response wrapper whose data is a single string rather than an object, read with getData beside
 * the MsgResponseInfo fields.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriageVehicleNumberResponseDto extends MsgResponseInfo implements Serializable {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
