package com.talrinor.payment.quanotor.counter.ui.sms;

public class SmsModel {
	private com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel;
	private com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel;
	private boolean combinePay;
	private boolean showBack;

	public void setCommendChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel) {
		this.commendChannel = commendChannel;
	}

	public void setTopChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel) {
		this.topChannel = topChannel;
	}

	public void setCombinePay(boolean arg0) {
		this.combinePay = arg0;
	}

	public static SmsModel create(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0, com.talrinor.payment.quanotor.counter.entity.PayInfo arg1, com.talrinor.payment.quanotor.counter.entity.PayResultData arg2) {
		return new SmsModel();
	}

	public com.talrinor.payment.quanotor.counter.ui.sms.SmsModel setShowBack(boolean smsFragment) {
		this.showBack = smsFragment;
	}
}
