/*
 * Plain mutable holder that pairs a PayInfo with a CPOrderPayParam. Both start as null and are set
 * and read through setters and getters without any checks.
 */
package com.talrinor.payment.quanotor;

import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;

public class BaseModel {
	private PayInfo payInfo;
	private CPOrderPayParam orderPayParam;

	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	public CPOrderPayParam getOrderPayParam() {
		return orderPayParam;
	}

	public void setOrderPayParam(CPOrderPayParam param) {
		this.orderPayParam = param;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}
}
