/*
 * One delivery job with its creation time, start node, transbill and package totals, and the
 * per-transbill DeliveryJobDetail list.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.util.List;
import java.util.Date;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryJobList implements Serializable {

	public String deliveryJobCode;
	public Date createTime;
	public String beginNodeName;
	public int transbillAmount;
	public int packageAmount;
	public List<DeliveryJobDetail> deliveryTransbillDtos;

}
