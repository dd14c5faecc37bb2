/*
 * CounterRequest.fillOrder writes appId and payParam here, and each caller sets token separately.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;

/**
 * 带订单信息（appId、payParam）和支付令牌的请求参数
 */
public class BaseParam extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public String payParam;
	public String appId;
	public String token;
}
