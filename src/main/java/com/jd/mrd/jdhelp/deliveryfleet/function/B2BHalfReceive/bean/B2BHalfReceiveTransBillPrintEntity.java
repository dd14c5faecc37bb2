/*
 * Wraps a single DeliveryReceiptDto in a public field set by the constructor.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean;

public class B2BHalfReceiveTransBillPrintEntity {
	
	public DeliveryReceiptDto receiveTransbillDto;
	
	public B2BHalfReceiveTransBillPrintEntity(DeliveryReceiptDto receiveTransbillDto) {
		super();
		this.receiveTransbillDto = receiveTransbillDto;
	}
	
}
