/*
 * Public-field record for one transbill inside a delivery job; DeliveryJobList keeps these in
 * deliveryTransbillDtos.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryJobDetail implements Serializable {

	public int workStatus;
	public int deliveryResult;
	public String transbillCode;
	public boolean isCheck;
	public int packageAmount;

}
