/*
 * Filled by getCouponList, which also copies order fields through fillOrder.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 查询支付渠道优惠券的请求
 */
public class FetchCouponInfoRequest extends BaseParam {
	public String source;
	private static final long serialVersionUID = 1L;

}
