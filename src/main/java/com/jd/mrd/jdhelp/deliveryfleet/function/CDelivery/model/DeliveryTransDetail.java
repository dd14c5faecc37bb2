package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryTransDetail implements Serializable {

	public String transbillCode;
	public String packageAmount;
	public String receiverName;
	public String receiverPhone;
	public String endAddress;
	public String deliveryResult;
	public String beginNodeName;
	public String poCode;
	public String shipperKeeperName;
	public String shipperKeeperTel;
	public String waybillSign;
	public String packageCodeList;

}
