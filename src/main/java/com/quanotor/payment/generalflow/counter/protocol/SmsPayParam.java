/*
 * SMS pay request whose setters copy a chosen channel and order into flat request fields.
 * clonePayParamByPayInfoNecessary takes extra info and channel from a PayChannelSelection, and
 * setOrderInfo takes the app id and pay parameter from the order.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.quanotor.payment.generalflow.core.params.BaseRequestParam;
import com.quanotor.payment.generalflow.counter.entity.CPOrderPayParam;
import com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo;
import com.quanotor.payment.generalflow.counter.entity.PayChannel;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;

/**
 * 短信支付 / 重发短信参数
 */
public class SmsPayParam extends BaseRequestParam {
	private static final long serialVersionUID = 1L;

	public String appId;
	public String payParam;
	public ChannelExtraInfo extraInfo;
	public String payWayType;
	public String signData;
	public String payChannelId;
	public String bizMethod;
	private PayChannel payChannelInfo;
	private ChannelExtraInfo couponExtraInfo;
	private ChannelExtraInfo commonCouponExtraInfo;
	private String tdSignedData;

	public void setPayChannelInfo(PayChannel payChannelInfo) {
		this.payChannelInfo = payChannelInfo;
		// payChannelId follows a non-null channel even when its id is null. bizMethod is
		// overwritten only by a non-null value, so an earlier one survives.
		if (payChannelInfo != null) {
			payChannelId = payChannelInfo.id;
			if (payChannelInfo.bizMethod != null) {
				bizMethod = payChannelInfo.bizMethod;
			}
		}
	}

	public void setCouponExtraInfo(ChannelExtraInfo extraInfo) {
		this.couponExtraInfo = extraInfo;
	}

	public void setCommonCouponExtraInfo(ChannelExtraInfo extraInfo) {
		this.commonCouponExtraInfo = extraInfo;
	}

	public void setTdSignedData(String tdSignedData) {
		this.tdSignedData = tdSignedData;
	}

	/**
	 * 从当前选择复制渠道及附加信息
	 */
	public void clonePayParamByPayInfoNecessary(PayChannelSelection payInfo) {
		if (payInfo == null) {
			return;
		}
		// Copied even when null, which clears any earlier extra info.
		extraInfo = payInfo.extraInfo;
		// A null channel leaves payChannelInfo, payChannelId and bizMethod as they were.
		if (payInfo.getPayChannel() != null) {
			setPayChannelInfo(payInfo.getPayChannel());
		}
	}

	/**
	 * 复制订单的 appId 与支付参数
	 */
	public void setOrderInfo(CPOrderPayParam orderInfo) {
		// A null order leaves appId and payParam unchanged.
		if (orderInfo == null) {
			return;
		}
		appId = orderInfo.appId;
		payParam = orderInfo.payParam;
	}
}
