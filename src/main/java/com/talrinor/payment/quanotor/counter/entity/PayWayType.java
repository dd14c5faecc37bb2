package com.talrinor.payment.quanotor.counter.entity;

/**
 * 支付方式类型
 */
public class PayWayType {
	/**
	 * 小额免密
	 */
	public static final String JDP_PAY_TYPE_FREE_PASSWORD = "smallfree";
}
