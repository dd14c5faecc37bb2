/*
 * Holds what the channel choice page shows: the channel list, the selected channel id and the
 * title. The id and title are fixed at construction; only the list can be replaced.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.util.ListUtils;

import java.util.List;

/**
 * 选择支付方式页的数据：可选的支付渠道、当前选中渠道的 id 和页面标题
 */
public class ChannelListData {
	private List<PayChannel> payChannelList;
	private final String selectedChannelId;
	private final String title;

	public ChannelListData(List<PayChannel> list, String selectedChannelId, String title) {
		this.payChannelList = list;
		this.selectedChannelId = selectedChannelId;
		this.title = title;
	}

	/** 有渠道可列时才打开选择页 */
	public static boolean isDataReady(ChannelListData channelListData) {
		return isValid(channelListData);
	}

	public static boolean isValid(ChannelListData channelListData) {
		// False for a null holder and for a null or empty list.
		return channelListData != null && !ListUtils.isEmpty(channelListData.payChannelList);
	}

	/** 服务器补全的渠道列表替换原来的 */
	public void setPayChannelList(List<PayChannel> payChannelList) {
		// Replaces the list by reference; the selected id and title stay as they were.
		this.payChannelList = payChannelList;
	}

	public List<PayChannel> getPayChannelList() {
		return payChannelList;
	}

	public String getSelectedChannelId() {
		return selectedChannelId;
	}

	public String getTitle() {
		return title;
	}
}
