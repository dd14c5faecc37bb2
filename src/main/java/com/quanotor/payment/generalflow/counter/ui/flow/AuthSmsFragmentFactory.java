package com.quanotor.payment.generalflow.counter.ui.flow;

public class AuthSmsFragmentFactory {
	private boolean fromPay;
	private com.quanotor.payment.generalflow.counter.entity.UserCardInfo userCardInfo;
	private boolean smsRequired;
	private com.quanotor.payment.generalflow.counter.entity.AuthResultData authResult;
	private com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCard;
	private boolean signedPaySwitchOn;
	private com.quanotor.payment.generalflow.counter.entity.PayChannel payChannel;
	private com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel payInfo;
	private java.lang.Object phoneTip;
	private java.lang.Object displayData;
	private java.lang.String orderTip;
	private boolean commonPay;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderInfo;
	private java.lang.Object reBindInfo;
	private com.quanotor.payment.generalflow.counter.entity.AuthResultData resultData;
	private java.lang.String signResult;
	private java.lang.Object baseParam;
	private com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 authBankCard;
	private com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCardInfo;
	private java.lang.Object payParam;
	private java.lang.Object payData;

	public void setFromPay(boolean arg0) {
		this.fromPay = arg0;
	}

	public void setUserCardInfo(com.quanotor.payment.generalflow.counter.entity.UserCardInfo selectedCard) {
		this.userCardInfo = selectedCard;
	}

	public void setSmsRequired(boolean arg0) {
		this.smsRequired = arg0;
	}

	public void setAuthResult(com.quanotor.payment.generalflow.counter.entity.AuthResultData authResultData) {
		this.authResult = authResultData;
	}

	public void setBankCard(com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCard) {
		this.bankCard = bankCard;
	}

	public boolean isSignedPaySwitchOn() {
		return signedPaySwitchOn;
	}

	public com.quanotor.payment.generalflow.counter.entity.PayChannel getPayChannel() {
		return payChannel;
	}

	public com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel getPayInfo() {
		return payInfo;
	}

	public java.lang.Object getPhoneTip() {
		return phoneTip;
	}

	public java.lang.Object getDisplayData() {
		return displayData;
	}

	public java.lang.String getOrderTip() {
		return orderTip;
	}

	public boolean isCommonPay() {
		return commonPay;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderInfo() {
		return orderInfo;
	}

	public java.lang.Object getReBindInfo() {
		return reBindInfo;
	}

	public boolean needCloseAfterReBind() {
		return false;
	}

	public com.quanotor.payment.generalflow.counter.entity.AuthResultData getResultData() {
		return resultData;
	}

	public java.lang.String getSignResult() {
		return signResult;
	}

	public java.lang.Object getBaseParam() {
		return baseParam;
	}

	public com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 getAuthBankCard() {
		return authBankCard;
	}

	public com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 getBankCardInfo() {
		return bankCardInfo;
	}

	public static com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory create(com.quanotor.payment.generalflow.counter.ui.pay.PayUIData activity, java.lang.Object arg1, com.quanotor.payment.generalflow.counter.entity.AuthResultData authResultData) {
		return null;
	}

	public void setPayParam(java.lang.Object payParam) {
		this.payParam = payParam;
	}

	public void setPayData(java.lang.Object payData) {
		this.payData = payData;
	}

	public void setSignResult(java.lang.Object signResult) {
		this.signResult = (java.lang.String) signResult;
	}

	public void setDisplayData(java.lang.Object displayData) {
		this.displayData = displayData;
	}

	public void setBaseParam(java.lang.Object baseParam) {
		this.baseParam = baseParam;
	}
}
