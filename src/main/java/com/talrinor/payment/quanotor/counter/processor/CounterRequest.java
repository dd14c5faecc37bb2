package com.talrinor.payment.quanotor.counter.processor;

public class CounterRequest {
	public CounterRequest(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity arg0) {
	}

	public CounterRequest(com.talrinor.payment.quanotor.core.ui.CPActivity arg0) {
	}

	public CounterRequest(com.quanotor.payment.generalflow.core.ui.CPActivity arg0) {
	}

	public CounterRequest(java.lang.Object arg0) {
	}

	public CounterRequest(android.app.Activity arg0) {
	}

	public CounterRequest() {
	}

	public java.lang.String pay(com.talrinor.payment.quanotor.counter.protocol.PayRequest arg0, com.talrinor.maframe.TypedResultHandler arg1) {
		return null;
	}

	public java.lang.Object preparePay(com.talrinor.payment.quanotor.counter.protocol.PreparePayRequest arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public java.lang.Object access(com.talrinor.payment.quanotor.counter.protocol.AccessParam2 arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public java.lang.Object visitControl(com.talrinor.payment.quanotor.counter.protocol.VisitControlParam arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public java.lang.Object payVerify(com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam arg0, com.talrinor.maframe.TypedResultHandler arg1) {
		return null;
	}

	public void repeatActiveCode(java.lang.String activeCode, java.lang.String requestId, com.talrinor.maframe.TypedResultHandler arg2) {
	}

	public java.lang.Object judgeRoute(com.talrinor.payment.quanotor.counter.protocol.JudgeRouteParam arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public void confirmNewPay(com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam confirmNewPayParam, com.talrinor.maframe.TypedResultHandler arg1) {
	}

	public void btQuickPaySendSMS(com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest btQuickPaySendSmsRequest, com.talrinor.maframe.TypedResultHandler arg1) {
	}

	public void twoDimensionPay(com.talrinor.payment.quanotor.counter.entity.QRCodeParam qrCodeParam, com.talrinor.maframe.ResultHandler arg1) {
	}

	public java.lang.Object getUserInfo(com.talrinor.payment.quanotor.counter.protocol.GetUserInfoRequest arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public void queryPayChannels(com.talrinor.payment.quanotor.counter.protocol.CertInfoParam param, com.talrinor.maframe.ResultHandler arg1) {
	}

	public java.lang.Object dealH5Url(com.talrinor.payment.quanotor.counter.protocol.DealH5UrlRequest arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public java.lang.Object queryCardBin(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, com.talrinor.payment.quanotor.counter.entity.ExtraInfo arg4, com.talrinor.maframe.ResultHandler arg5) {
		return null;
	}

	public void queryPayWay(com.talrinor.payment.quanotor.counter.entity.PayRequestParam request, com.talrinor.maframe.ResultHandler<com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData> arg1) {
	}

	public void freeCheck(com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam freeCheckParam, com.talrinor.maframe.ResultHandler<com.talrinor.payment.quanotor.counter.entity.PayWayResultData> arg1) {
	}

	public void execute(com.talrinor.payment.quanotor.counter.protocol.OrderPayRequest request, com.talrinor.maframe.ResultHandler<com.talrinor.payment.quanotor.counter.entity.PrizeData> arg1) {
	}

	public void confirmPay(com.talrinor.payment.quanotor.counter.protocol.BtQuickPayConfirmRequest request, com.talrinor.maframe.TypedResultHandler payHandler) {
	}

	public void sendSmsCode(java.lang.String phoneNum, java.lang.String repeatParam, com.talrinor.maframe.TypedResultHandler arg2) {
	}

	public void login(com.talrinor.payment.quanotor.counter.protocol.LoginParam loginParam, com.talrinor.maframe.TypedResultHandler arg1) {
	}

	public void switchPayWay(com.talrinor.payment.quanotor.counter.protocol.CPSmallFreeSwitchParam arg0, com.talrinor.maframe.TypedResultHandler<com.talrinor.payment.quanotor.counter.entity.PayWayResultData,java.lang.String,com.talrinor.payment.quanotor.counter.entity.ControlInfo> arg1) {
	}

	public void queryPayWaySettings(com.talrinor.payment.quanotor.counter.entity.PayRequestParam requestParam, com.talrinor.maframe.ResultHandler<com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData> arg1) {
	}

	public void queryCombineInfo(java.lang.Object combineParam, java.lang.String combinInfoId, com.talrinor.maframe.ResultHandler arg2) {
	}

	public void queryCouponPlan(java.lang.String token, java.lang.Object payParam, java.lang.String pid, java.lang.String couponPayInfo, java.lang.Object defaultPlanId, com.talrinor.maframe.ResultHandler arg5) {
	}

	public java.lang.Object addNewCard(com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam param, java.lang.String certNum, java.lang.String fullName, java.lang.String cardIndex, com.talrinor.maframe.TypedResultHandler<com.talrinor.payment.quanotor.counter.entity.CardBinInfo,java.lang.String,com.talrinor.payment.quanotor.counter.entity.ControlInfo> arg4) {
		return null;
	}

	public java.lang.Object getCouponList(java.lang.String token, java.lang.String arg1, java.lang.Object payParam, com.talrinor.maframe.ResultHandler arg3) {
		return null;
	}

	public java.lang.Object getPlanInfo(java.lang.String token, java.lang.Object payParam, java.lang.String pid, java.lang.String couponPayInfo, java.lang.String planId, com.talrinor.maframe.ResultHandler arg5) {
		return null;
	}

	public java.lang.Object queryCommonCoupons(java.lang.String token, java.lang.String payChannelId, java.lang.String couponIdSelected, java.lang.Object payToken, com.talrinor.maframe.ResultHandler<com.talrinor.payment.quanotor.counter.entity.CommonCouponData> arg4) {
		return null;
	}

	public java.lang.Object closeFacePay(com.talrinor.payment.quanotor.counter.protocol.FacePayCloseRequest closeRequest, com.talrinor.maframe.ResultHandler<com.talrinor.payment.quanotor.counter.entity.FacePayCloseData> arg1) {
		return null;
	}

	public java.lang.Object requestFacePayVerify(com.talrinor.payment.quanotor.counter.protocol.FacePayVerifyRequest request, com.talrinor.maframe.TypedResultHandler<com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData,java.lang.String,com.talrinor.payment.quanotor.counter.entity.ControlInfo> arg1) {
		return null;
	}

	public java.lang.Object requestFacePayOpen(com.talrinor.payment.quanotor.counter.protocol.FacePayOpenRequest request, com.talrinor.maframe.TypedResultHandler<com.talrinor.payment.quanotor.counter.entity.FacePayOpenData,java.lang.String,com.talrinor.payment.quanotor.counter.entity.ControlInfo> arg1) {
		return null;
	}

	public java.lang.Object queryCouponList(java.lang.String checkToken, java.lang.String arg1, java.lang.Object payParam, com.talrinor.maframe.ResultHandler arg3) {
		return null;
	}

	public java.lang.Object verifyAndOpen(com.talrinor.payment.quanotor.counter.protocol.VerifyAndOpenRequest request, com.talrinor.maframe.TypedResultHandler<com.talrinor.payment.quanotor.counter.entity.FacePayVerifyOpenData,java.lang.String,com.talrinor.payment.quanotor.counter.entity.ControlInfo> arg1) {
		return null;
	}

	public java.lang.Object sendSms(com.talrinor.payment.quanotor.counter.protocol.SendSmsParam sendSmsParam, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public java.lang.Object verifyAndOpenFacePay(com.talrinor.payment.quanotor.counter.protocol.VerifyAndOpenRequest verifyAndOpenRequest, com.talrinor.maframe.TypedResultHandler arg1) {
		return null;
	}

	public java.lang.Object crossBorderRealName(com.talrinor.payment.quanotor.counter.protocol.CrossBorderRealNameRequest crossBorderRealNameRequest, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public java.lang.Object setMobilePayPassword(java.lang.String password, java.lang.String token, java.lang.Object payParam, com.talrinor.maframe.ResultHandler<java.lang.Void> arg3) {
		return null;
	}

	public java.lang.Object requestSwitch(com.talrinor.payment.quanotor.counter.protocol.CPSmallFreeSwitchParam arg0, com.talrinor.maframe.TypedResultHandler arg1) {
		return null;
	}
}
