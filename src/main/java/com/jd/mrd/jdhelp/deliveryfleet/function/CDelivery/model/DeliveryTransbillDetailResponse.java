/*
 * Response wrapper exposing one DeliveryTransDetail as a public data field over MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryTransbillDetailResponse extends MsgResponseInfo implements Serializable {

	public DeliveryTransDetail data;

}
