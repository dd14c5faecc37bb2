/*
 * Adds only a top channel id to BaseParam's order fields and token.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 查询支付渠道的请求
 */
public class FetchPayChannelRequest extends BaseParam {
	private static final long serialVersionUID = 1L;

	public String topChannelId;
}
