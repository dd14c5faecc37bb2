package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean;

import java.io.Serializable;

// generated-bean
public class B2BPackageHalfReceiveTransBillPrintEntity implements Serializable {

	public String details;

}
