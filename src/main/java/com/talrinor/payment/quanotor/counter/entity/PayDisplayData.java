/*
 * Adds only a serialVersionUID to PayResponse; all state comes from the parent.
 */
package com.talrinor.payment.quanotor.counter.entity;

/**
 * 支付结果页的展示数据，即 PayResultData.displayData 所持有的 PayResponse
 */
public class PayDisplayData extends PayResponse {
	private static final long serialVersionUID = 1L;
}
