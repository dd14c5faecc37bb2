package com.talrinor.payment.quanotor.counter;

public class CounterProcessor {
	public java.lang.Object mCPOrderPayParam;
	public java.lang.Object mJDPOpenPayParam;
	public java.lang.Object mQRCodeParam;
	public java.lang.Object mAccessParam;
	public java.lang.Object mFacePayEntranceParam;
	public java.lang.Object StringUtils;
	public java.lang.Object JsonUtil;
	public java.lang.Object PayCertJson;

	public void pay(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void preparePay(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam cpPayParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void access(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.AccessParam2 accessParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void visitControl(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.VisitControlParam visitControlParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void payVerify(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam payVerifyParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void repeatActiveCode(com.talrinor.payment.quanotor.core.ui.CPActivity activity, java.lang.String activeCode, java.lang.String requestId, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void judgeRoute(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.JudgeRouteParam judgeRouteParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void confirmNewPay(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam confirmNewPayParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void combindPay(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.PayRequest payRequest, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void reSendSmsPay(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.PayRequest payRequest, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void btQuickPaySendSMS(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest btQuickPaySendSmsRequest, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}

	public void twoDimensionPay(com.talrinor.payment.quanotor.core.ui.CPActivity activity, com.talrinor.payment.quanotor.counter.entity.QRCodeParam qrCodeParam, com.talrinor.payment.quanotor.core.ui.PayCallback callback) {
	}
}
