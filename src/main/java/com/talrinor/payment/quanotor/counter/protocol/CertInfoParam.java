/*
 * Sent by queryPayChannels; selectParam stays an untyped object and topChannelId a string.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 查询预支付渠道（证书信息）的请求
 */
public class CertInfoParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	public Object selectParam;
	public String topChannelId;
}
