/*
 * Text the server supplies for display: auth description, amount, page and order descriptions,
 * amount to pay, discount text, title and a common tip. All values are strings exposed through
 * getters only.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 服务端下发的页面展示文案（认证结果、金额、标题、提示等）
 */
public class AuthDisplayData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String authDesc;
	/**
	 * Amounts stay display strings, not numbers, so no arithmetic or formatting happens in this
	 * class.
	 */
	private String amount;
	private String pageDesc;
	private String orderPayDesc;
	private String shouldPay;
	private String discountDesc;
	private String title;
	private String commonTip;

	public String getAuthDesc() {
		return authDesc;
	}

	public String getAmount() {
		return amount;
	}

	public String getPageDesc() {
		return pageDesc;
	}

	public String getOrderPayDesc() {
		return orderPayDesc;
	}

	public String getShouldPay() {
		return shouldPay;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}

	public String getTitle() {
		return title;
	}

	public String getCommonTip() {
		return commonTip;
	}
}
