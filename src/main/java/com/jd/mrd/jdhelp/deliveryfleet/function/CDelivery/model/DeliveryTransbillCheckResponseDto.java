/*
 * Response wrapper whose data is a DeliveryTransbillCheckDto, reached through getData and setData
 * next to the inherited MsgResponseInfo fields.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryTransbillCheckResponseDto extends MsgResponseInfo implements Serializable {

	private DeliveryTransbillCheckDto data;

	public DeliveryTransbillCheckDto getData() {
		return data;
	}

	public void setData(DeliveryTransbillCheckDto data) {
		this.data = data;
	}
}
