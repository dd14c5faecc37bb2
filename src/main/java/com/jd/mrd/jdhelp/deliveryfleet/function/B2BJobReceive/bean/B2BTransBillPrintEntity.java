package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

// generated-bean
public class B2BTransBillPrintEntity implements Serializable {

	public String mReceiveJobDto;
	public String mReceiveTransbillList;

}
