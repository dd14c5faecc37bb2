/*
 * Holds the package detail list for one half-receive print job; the constructor stores the list it
 * is given.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean;

import java.util.List;

/**
 * 包裹半收打印对象：一次打印的全部包裹明细
 */
public class B2BPackageHalfReceiveTransBillPrintEntity {

	public List<DeliveryPackageDetailDto> details;

	public B2BPackageHalfReceiveTransBillPrintEntity(List<DeliveryPackageDetailDto> details) {
		this.details = details;
	}

}
