/*
 * Bind-card query request: channel id, app id, pay parameter, token and the channel's extra info.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.quanotor.payment.generalflow.core.params.BaseRequestParam;
import com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo;

/**
 * 绑卡信息查询参数
 */
public class PayQueryParam extends BaseRequestParam {
	private static final long serialVersionUID = 1L;

	public String payChannelId;
	public String appId;
	public String payParam;
	public String token;
	public ChannelExtraInfo extraInfo;
}
