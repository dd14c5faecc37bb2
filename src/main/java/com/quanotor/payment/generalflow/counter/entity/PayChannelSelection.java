/*
 * Selected pay channel with its extra info and bank card. The static factory builds a selection
 * from PayUIData by looking up the selected channel id.
 */
package com.quanotor.payment.generalflow.counter.entity;

import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;

import java.io.Serializable;

/**
 * 当前选中的支付渠道及其附加信息
 */
public class PayChannelSelection implements Serializable {
	private static final long serialVersionUID = 1L;

	public ChannelExtraInfo extraInfo;
	public PayChannel payChannel;
	public BankCardInfo2 bankCardInfo;

	/**
	 * 以收银信息的默认渠道（selectedChannelId 对应的渠道）构造选择
	 */
	public static PayChannelSelection getPayInfoWithDefaultPayChannel(PayUIData payData) {
		PayChannelSelection selection = new PayChannelSelection();
		// A null payData or pay info yields an empty selection with all fields null, never a null
		// selection.
		if (payData != null && payData.getPayInfo() != null) {
			// Null when no channel has the selected id, since PayInfo.getPayChannel returns null
			// on no match.
			selection.payChannel = payData.getPayInfo().getPayChannel(payData.selectedChannelId);
			selection.bankCardInfo = payData.bankCardInfo;
		}
		return selection;
	}

	public boolean hasExtraInfo() {
		return extraInfo != null;
	}

	public PayChannel getPayChannel() {
		return payChannel;
	}
}
