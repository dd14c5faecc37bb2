/*
 * Cashier info with the channel list, bottom text, certificate, H5 url and business type;
 * getPayChannel finds a channel by id.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收银信息：支付渠道列表、底部文案、持卡人证件与 H5 地址
 */
public class PayInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String payBottomDesc;
	public CertInfo certInfo;
	public H5Url url;
	public List<PayChannel> payChannelList;
	private String businessType;

	public String getBusinessType() {
		return businessType;
	}

	/**
	 * @return id 对应的支付渠道，没有时为 null
	 */
	public PayChannel getPayChannel(String channelId) {
		// Linear scan: a null list or id gives null, null entries are skipped, and with duplicate
		// ids the first match is returned.
		if (payChannelList == null || channelId == null) {
			return null;
		}
		for (PayChannel channel : payChannelList) {
			if (channel != null && channelId.equals(channel.id)) {
				return channel;
			}
		}
		return null;
	}
}
