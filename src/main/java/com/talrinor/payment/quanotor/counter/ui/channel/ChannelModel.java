/*
 * Holds no data: both constructors ignore their arguments, and checkData returns false for any
 * model, null included.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.counter.entity.PayChannel;

import java.util.List;

public class ChannelModel {
	public ChannelModel(List<PayChannel> list, String text, String text2) {
	}

	public ChannelModel() {
	}

	public static boolean checkData(ChannelModel channelModel) {
		return false;
	}
}
