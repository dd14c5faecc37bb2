/*
 * Drives the channel choice page from a ChannelListData. The constructor that takes
 * ChannelListData stores the view, checkout data and list data, and attaches itself to the
 * fragment, whose resume then calls start. A row click calls onChannelSelected, which changes the
 * shared PayData before it navigates.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;

/**
 * 选择支付方式页的presenter：选中的渠道成为收银台的默认渠道，回到支付信息页按它支付；
 * 选"添加新卡"时进入绑卡输入页
 */
public class ChannelPresenter {
	private ChannelFragment view;
	private PayData payData;
	private ChannelListData channelListData;

	public ChannelPresenter(ChannelFragment channelFragment, PayData payData, ChannelModel channelModel) {
	}

	public ChannelPresenter(ChannelFragment channelFragment, PayData payData, ChannelListData channelListData) {
		this.view = channelFragment;
		this.payData = payData;
		this.channelListData = channelListData;
		channelFragment.attachPresenter(this);
	}

	public void start() {
		view.showTitle(channelListData.getTitle());
		view.showChannels(channelListData.getPayChannelList(), channelListData.getSelectedChannelId());
	}

	public void onChannelSelected(PayChannel channel) {
		// Without a host activity there is nowhere to navigate, so the click is ignored.
		if (view.getCurrentActivity() == null) {
			return;
		}
		if (channel.isAddNewCardChannel()) {
			((CounterActivity) view.getCurrentActivity()).showAddCard(false);
			return;
		}
		// Written into the shared PayData before going back, so PayInfoFragment reads the new
		// default.
		payData.getPayConfig().defaultPayChannel = channel.id;
		view.getCurrentActivity().backToFragment(PayInfoFragment.class, payData);
	}
}
