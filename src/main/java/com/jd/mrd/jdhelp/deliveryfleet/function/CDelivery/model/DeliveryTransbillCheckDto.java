/*
 * Returned as data by DeliveryTransbillCheckResponseDto. Both lists start null and stay null
 * unless set, so callers check them before iterating.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;
import java.util.List;

/**
 * 配送单号校验结果：可装车的运单号及校验失败的单号
 */
public class DeliveryTransbillCheckDto implements Serializable {

	private List<String> transbillCodes;
	private List<String> failCodes;

	public List<String> getTransbillCodes() {
		return transbillCodes;
	}

	public void setTransbillCodes(List<String> transbillCodes) {
		this.transbillCodes = transbillCodes;
	}

	public List<String> getFailCodes() {
		return failCodes;
	}

	public void setFailCodes(List<String> failCodes) {
		this.failCodes = failCodes;
	}
}
