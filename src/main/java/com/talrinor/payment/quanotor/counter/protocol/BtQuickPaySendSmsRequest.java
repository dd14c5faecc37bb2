package com.talrinor.payment.quanotor.counter.protocol;

public class BtQuickPaySendSmsRequest extends BaseParam {
	private com.talrinor.payment.quanotor.counter.entity.PayChannel payChannelInfo;
	private java.lang.String cardInfo;
	private java.lang.Object orderInfo;

	public void setPayChannelInfo(com.talrinor.payment.quanotor.counter.entity.PayChannel arg0) {
		this.payChannelInfo = arg0;
	}

	public void clonePayParamByPayInfo(com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo) {
	}

	public void setSignData() {
	}

	public void setCardInfo(java.lang.String arg0) {
		this.cardInfo = arg0;
	}

	public void setOrderInfo(java.lang.Object arg0) {
		this.orderInfo = arg0;
	}
}
