/*
 * Public fields are set once by the constructor and then read directly. The list reference is
 * stored as passed, not copied, so later changes to that list show through here.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;

import java.util.List;

/**
 * 揽收任务打印对象：任务及其运单列表
 */
public class B2BTransBillPrintEntity {

	public ReceiveJobDto mReceiveJobDto;
	public List<ReceiveTransbillDto> mReceiveTransbillList;

	public B2BTransBillPrintEntity(ReceiveJobDto receiveJobDto, List<ReceiveTransbillDto> receiveTransbillList) {
		this.mReceiveJobDto = receiveJobDto;
		this.mReceiveTransbillList = receiveTransbillList;
	}

}
