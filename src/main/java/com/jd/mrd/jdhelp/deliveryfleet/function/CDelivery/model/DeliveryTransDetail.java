/*
 * Detail view of one transbill: package count and package codes, receiver and address, delivery
 * result, start node, shipper keeper contact, and the poCode and waybillSign strings.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.util.List;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryTransDetail implements Serializable {

	public String transbillCode;
	public int packageAmount;
	public String receiverName;
	public String receiverPhone;
	public String endAddress;
	public int deliveryResult;
	public String beginNodeName;
	public String poCode;
	public String shipperKeeperName;
	public String shipperKeeperTel;
	public String waybillSign;
	public List<String> packageCodeList;

}
