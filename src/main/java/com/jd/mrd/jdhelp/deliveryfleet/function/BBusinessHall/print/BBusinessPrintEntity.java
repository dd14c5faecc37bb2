package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.print;

import java.io.Serializable;

// generated-bean
public class BBusinessPrintEntity implements Serializable {

	public String receiveTransbillDto;

}
