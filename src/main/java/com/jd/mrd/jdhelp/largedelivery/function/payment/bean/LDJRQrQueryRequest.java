/*
 * Adds a payAppNo and an orderSource to the LDJRQRRequest fields for a QR query, through plain
 * getters and setters.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

public class LDJRQrQueryRequest extends LDJRQRRequest {
	private String payAppNo;
	private String orderSource;

	public String getPayAppNo() {
		return payAppNo;
	}

	public void setPayAppNo(String payAppNo) {
		this.payAppNo = payAppNo;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

}
