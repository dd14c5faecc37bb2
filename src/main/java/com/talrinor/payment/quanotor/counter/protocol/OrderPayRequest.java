/*
 * Sent by CounterRequest's execute overload whose handler expects PrizeData.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class OrderPayRequest extends BaseParam {
	public String topChannelId;
	public String tdSignedData;
	public String payWayType;
	public String bizParam;
}
