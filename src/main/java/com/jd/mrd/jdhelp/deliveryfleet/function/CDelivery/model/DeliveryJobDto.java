/*
 * Pairs a delivery job code with its work status; PageDto results hold these.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryJobDto implements Serializable {

	public String deliveryJobCode;
	public int workStatus;

}
