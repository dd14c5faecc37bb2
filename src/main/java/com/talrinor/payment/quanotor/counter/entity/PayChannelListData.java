/*
 * Public-field wrapper around a list of PayChannel, null until assigned.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.util.List;

public class PayChannelListData {
	public List<PayChannel> payChannelList;
}
