package com.talrinor.payment.quanotor.counter.ui.presenter;

public class BirthdayCheckModel {
	private com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel payInfo;
	private com.quanotor.payment.generalflow.counter.entity.PayChannel payChannel;
	private com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam payData;
	private java.lang.Object counterConfig;
	private java.lang.Object tip;
	private boolean invalid;

	public com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel getPayInfo() {
		return payInfo;
	}

	public com.quanotor.payment.generalflow.counter.entity.PayChannel getPayChannel() {
		return payChannel;
	}

	public com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public boolean canPay() {
		return false;
	}

	public boolean needNextStep() {
		return false;
	}

	public void saveResult(com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData, java.io.Serializable totalFee) {
	}

	public boolean hasBottomLogo() {
		return false;
	}

	public java.lang.Object getCounterConfig() {
		return counterConfig;
	}

	public boolean hasTip() {
		return false;
	}

	public java.lang.Object getTip() {
		return tip;
	}

	public java.lang.Object needRiskSign() {
		return null;
	}

	public static BirthdayCheckModel create(com.talrinor.payment.quanotor.counter.ui.pay.PayData payData, com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo) {
		return new BirthdayCheckModel();
	}

	public boolean isInvalid() {
		return invalid;
	}
}
