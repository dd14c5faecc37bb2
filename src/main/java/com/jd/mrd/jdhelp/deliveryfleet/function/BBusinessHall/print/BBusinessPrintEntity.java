/*
 * Thin holder that carries one ReceiveTransbillDto for printing. It is set through the
 * constructor, but the field stays public and writable.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.print;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;

/**
 * 营业厅运单打印对象
 */
public class BBusinessPrintEntity {

	public ReceiveTransbillDto receiveTransbillDto;

	public BBusinessPrintEntity(ReceiveTransbillDto receiveTransbillDto) {
		this.receiveTransbillDto = receiveTransbillDto;
	}

}
