/*
 * Serializable extra data for a pay channel, holding only a read-only business type.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 渠道附加信息（业务类型）
 */
public class ChannelExtraInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String businessType;

	public String getBusinessType() {
		return businessType;
	}
}
