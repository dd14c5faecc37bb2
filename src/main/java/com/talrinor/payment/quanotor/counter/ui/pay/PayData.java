package com.talrinor.payment.quanotor.counter.ui.pay;

public class PayData implements com.talrinor.maframe.UIData {
	public java.lang.Object clearAddCard;
	public java.lang.Object combinationInfo;
	public java.lang.String payStatus;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payParam;
	public java.lang.Object requestFinished;
	public com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo;
	public com.talrinor.payment.quanotor.counter.entity.BankCardInfo bankCard;
	public java.lang.String payChannelId;
	public boolean isSingleStep;
	public java.lang.Object payTag;
	public java.lang.Object resultData;
	public java.lang.Object hasResult;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payService;
	public com.talrinor.payment.quanotor.counter.entity.PayResultData payResponse;
	/** 卡bin查询结果（含本次补全卡信息使用的token） */
	public com.talrinor.payment.quanotor.counter.entity.CardBinInfo cardBinInfo;
	public boolean needOpenCertInput;
	public java.lang.Object payType;
	public java.lang.String token;
	public boolean canBack = true;
	public boolean isServerGuided;
	public java.lang.Object extraData;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payModel;
	public com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData;
	public boolean useStepNavigation;
	public java.lang.Object extraMessage;
	public com.talrinor.payment.quanotor.counter.CounterProcessor counterProcessor;
	public com.talrinor.payment.quanotor.counter.entity.CombinePayInfo combinePayInfo;
	public boolean skipPaySuccessAnimation;
	public java.lang.Object payResultMessage;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payProcessor;
	public java.lang.Object canOperate;
	public com.talrinor.payment.quanotor.counter.entity.PayCounterData payConfig;
	public java.lang.Object lastResult;
	public boolean isContinuePay;
	public com.talrinor.payment.quanotor.counter.CounterProcessor processor;
	public boolean canGoBack = true;
	public boolean guideByServer;
	public java.lang.Object sensitiveData;
	public java.lang.Object payInitData;
	public com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo pinVerifyInfo;
	public com.talrinor.payment.quanotor.counter.protocol.AccessResponse accessResponse;
	public java.lang.String realNameStatus;
	public java.lang.String authName;
	public java.lang.String queryStatus;
	public java.lang.String bankCardChannelId;
	public java.lang.String bankCardToken;
	public boolean canRequest = true;
	public java.lang.String extraMsg;
	public com.talrinor.payment.quanotor.counter.entity.PayResultData payResult;
	public java.lang.Object checkPwdResult;
	public boolean followNextStep;
	public java.lang.Object riskMessage;
	public java.lang.Object requestCompleted;
	public java.lang.Object resultExtra;
	public boolean needNextStep;
	public boolean skipAnimation;
	public com.talrinor.payment.quanotor.counter.entity.BankCardInfo bankCardInfo;
	public com.talrinor.payment.quanotor.counter.entity.PayChannelInfo payChannelInfo;
	public java.lang.String commonTip;
	public java.lang.Object payResultMsg;
	public java.lang.Object paying;
	public boolean loadingEnabled;
	public boolean skipSuccessPage;
	public com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo phoneLoginInfo;
	public com.talrinor.payment.quanotor.counter.CounterProcessor orderParams;
	public java.lang.Object skipPayIndex;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payInfo;
	public com.talrinor.payment.quanotor.counter.CounterProcessor counterContext;
	public boolean useNextStep;
	public java.lang.Object resultMessage;
	public boolean addNewCard;
	/** 支付结果附带的信息（如总金额） */
	public java.lang.String payResultExtra;
	/** 支付结果需要再次确认（payConfirm）时为true */
	public boolean needPayConfirm;
	/** 支付成功并已展示结果 */
	public boolean payFinished;
	public java.lang.Object idle;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderPayParam;
	private boolean needInput;
	private java.lang.String businessType;
	private boolean showBottomDesc;
	private boolean channelLocked;
	private boolean invalid;
	private java.lang.String payToken;
	private com.talrinor.payment.quanotor.counter.ui.pay.PayState payState = new com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState();
	private java.lang.Object combineParam;
	private com.talrinor.payment.quanotor.counter.entity.GuideInfo guideInfo;
	private boolean queryingCard;
	private com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam freeCheckParam;
	private com.talrinor.payment.quanotor.counter.entity.PayWayResultData payWayResultData;
	private com.talrinor.payment.quanotor.counter.entity.PayResponse payWayResponse;
	private boolean paySetInfoEmpty;
	private com.talrinor.payment.quanotor.counter.entity.PaySetInfo paySetInfo;
	private java.lang.String payHeaderTip;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderInfo;
	private com.quanotor.payment.generalflow.counter.entity.CounterInfo counterInfo;
	private boolean needVerify;
	private boolean feedbackEnabled;
	private boolean helpEnabled;
	/** 本次收银台会话的状态（加载中、可操作等），getProgress / getUiState / getCounterState 都返回它。 */
	private final com.talrinor.payment.quanotor.util.CounterState counterState = new com.talrinor.payment.quanotor.util.CounterState();

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayConfig() {
		return (com.talrinor.payment.quanotor.counter.entity.PayCounterData) payConfig;
	}

	public com.talrinor.payment.quanotor.counter.CounterProcessor getPayInfo() {
		return payInfo;
	}

	private com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData payWayInfo;

	public com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData getPayWayInfo() {
		return payWayInfo;
	}

	public boolean hasPayBottomDesc() {
		return getPayResponse() != null && !android.text.TextUtils.isEmpty(getPayResponse().payBottomDesc);
	}

	public com.talrinor.payment.quanotor.counter.entity.PayResponse getPayBottomInfo() {
		return getPayResponse();
	}

	public com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam getPayWayParam() {
		return freeCheckParam;
	}

	public boolean needBizTokenKey() {
		return false;
	}

	public void updatePayWayResultData(com.talrinor.payment.quanotor.counter.entity.PayWayResultData data) {
		setPayWayResultData(data);
	}

	public com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState getFlowFlags() {
		return (com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState) payState;
	}

	public boolean hasPayWayResultData() {
		return false;
	}

	public boolean hasPayConfig() {
		return payConfig != null;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderPayParam() {
		if (orderPayParam == null && processor != null) {
			return processor.getCPOrderPayParam();
		}
		return orderPayParam;
	}

	public com.talrinor.payment.quanotor.util.CounterState getUiState() {
		return counterState;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayResponse getPayResponse() {
		return payResponse == null ? null : payResponse.displayData;
	}

	public boolean isNeedInput() {
		return needInput;
	}

	public void setNeedInput(boolean arg0) {
		this.needInput = arg0;
	}

	public java.lang.String getBusinessType() {
		return businessType;
	}

	public boolean isShowBottomDesc() {
		return showBottomDesc;
	}

	/**
	 * 本次支付过程的状态对象（与结果字符串 payStatus 不同）
	 */
	public com.talrinor.payment.quanotor.counter.ui.pay.PayState getPayStatus() {
		return payState;
	}

	/**
	 * 签约结果等签名信息来自收银台配置
	 */
	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getSignInfo() {
		return getPayConfig();
	}

	public boolean isChannelLocked() {
		return channelLocked;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getPayParam() {
		return processor == null ? null : processor.getCPOrderPayParam();
	}

	public boolean isInvalid() {
		return invalid;
	}

	public java.lang.String getPayToken() {
		return payToken;
	}

	public com.talrinor.payment.quanotor.counter.ui.pay.PayState getPayState() {
		return payState;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getChannelInfo() {
		return getPayConfig();
	}

	public java.lang.Object getCombineParam() {
		return combineParam;
	}

	public void setPayConfig(com.talrinor.payment.quanotor.counter.entity.PayCounterData arg0) {
		this.payConfig = arg0;
	}

	public void setGuideInfo(com.talrinor.payment.quanotor.counter.entity.GuideInfo arg0) {
		this.guideInfo = arg0;
	}

	public java.lang.Object refreshState() {
		return null;
	}

	public void setQueryingCard(boolean arg0) {
		this.queryingCard = arg0;
	}

	public java.lang.Object resetState() {
		return null;
	}

	public com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam getFreeCheckParam() {
		return freeCheckParam;
	}

	public com.talrinor.payment.quanotor.counter.ui.pay.PayState getFlowState() {
		return payState;
	}

	public void setPayWayResultData(com.talrinor.payment.quanotor.counter.entity.PayWayResultData result) {
		this.payWayResultData = result;
		getPayWayResponse().setPayWayResultData(result);
	}

	/**
	 * 支付方式查询结果：有收银台数据时就是收银台的 PayResponse，否则（组套调用）单独保存
	 */
	public com.talrinor.payment.quanotor.counter.entity.PayResponse getPayWayResponse() {
		if (getPayResponse() != null) {
			return getPayResponse();
		}
		if (payWayResponse == null) {
			payWayResponse = new com.talrinor.payment.quanotor.counter.entity.PayResponse();
		}
		return payWayResponse;
	}

	public void setFreeCheckParam(com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam param) {
		this.freeCheckParam = param;
	}

	public boolean isPaySetInfoEmpty() {
		return paySetInfoEmpty;
	}

	public com.talrinor.payment.quanotor.counter.entity.PaySetInfo getPaySetInfo() {
		return paySetInfo;
	}

	public void resetCheckState() {
	}

	/**
	 * 保存支付结果及其附带信息，供下一步流程使用
	 */
	public void savePayResult(com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData, java.io.Serializable serializable) {
		this.payResponse = payResultData;
		this.payResultData = payResultData;
		this.payResultExtra = serializable != null ? serializable.toString() : "";
	}

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayCounterData() {
		return payConfig;
	}

	public void prepareData() {
	}

	public java.lang.String getPayHeaderTip() {
		return payHeaderTip;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderInfo() {
		return orderInfo;
	}

	public com.quanotor.payment.generalflow.counter.entity.CounterInfo getCounterInfo() {
		return counterInfo;
	}

	public boolean isNeedVerify() {
		return needVerify;
	}

	public void saveResult(com.talrinor.payment.quanotor.counter.entity.PayResultData response) {
	}

	public boolean isPayConfigEmpty() {
		return payConfig == null || payConfig.payChannelList == null || payConfig.payChannelList.isEmpty();
	}

	/**
	 * 收银台支付结果的展示数据
	 */
	public com.talrinor.payment.quanotor.counter.entity.PayResponse getPayDisplayData() {
		return getPayResponse();
	}

	public boolean isShowPayBottomDesc() {
		return getPayDisplayData() != null && !android.text.TextUtils.isEmpty(getPayDisplayData().payBottomDesc);
	}

	public void updateStep(com.talrinor.payment.quanotor.counter.entity.PayResultData data) {
	}

	public com.talrinor.payment.quanotor.counter.CounterProcessor getProcessor() {
		return processor;
	}

	/**
	 * 各页面以不同的名字引用同一个支付处理器：设置 processor 后由此同步给其它引用
	 */
	public void shareProcessor() {
		payParam = processor;
		payService = processor;
		counterProcessor = processor;
		payProcessor = processor;
		payModel = processor;
	}

	public void updatePayWayResult(com.talrinor.payment.quanotor.counter.entity.PayWayResultData data) {
		setPayWayResultData(data);
	}

	public com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState getPaySetState() {
		return (com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState) payState;
	}

	public boolean hasPayResponse() {
		return getPayResponse() != null;
	}

	public com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState getControlInfo() {
		return (com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState) payState;
	}

	public boolean isFeedbackEnabled() {
		return feedbackEnabled;
	}

	public boolean isHelpEnabled() {
		return helpEnabled;
	}

	public boolean hasSmallFreeRemark() {
		return getControlInfo().getSmallFreeRemark() != null;
	}

	public boolean hasFacePayRemark() {
		return getControlInfo().getFacePayRemark() != null;
	}

	public boolean hasFingerprintRemark() {
		return getControlInfo().getFingerprintRemark() != null;
	}

	public com.talrinor.payment.quanotor.util.CounterState getProgress() {
		return counterState;
	}

	public com.talrinor.payment.quanotor.util.CounterState getCounterState() {
		return counterState;
	}

	public void setPayCounterData(com.talrinor.payment.quanotor.counter.entity.PayCounterData payCounterData) {
		this.payConfig = payCounterData;
	}

	public boolean isPaySetInfoAvailable() {
		return payConfig != null && payConfig.displayData != null && payConfig.displayData.getPaySetInfo() != null;
	}

}
