package com.talrinor.payment.quanotor.counter.ui.pay;

public class PayData implements com.talrinor.maframe.UIData {
	public java.lang.Object clearAddCard;
	public java.lang.Object combinationInfo;
	public java.lang.String payStatus;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payParam;
	public java.lang.Object requestFinished;
	public com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo;
	public java.lang.Object initResult;
	public com.talrinor.payment.quanotor.counter.entity.BankCardInfo bankCard;
	public java.lang.String payChannelId;
	public boolean isSingleStep;
	public java.lang.Object payTag;
	public java.lang.Object resultData;
	public java.lang.Object hasResult;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payService;
	public java.lang.Object cancelType;
	public com.talrinor.payment.quanotor.counter.entity.PayResultData payResponse;
	public java.lang.Object cardBinInfo;
	public boolean needOpenCertInput;
	public java.lang.Object payType;
	public java.lang.String token;
	public java.lang.Object canBack;
	public boolean isServerGuided;
	public java.lang.Object extraData;
	public java.lang.Object payModel;
	public com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData;
	public boolean useStepNavigation;
	public java.lang.Object extraMessage;
	public com.talrinor.payment.quanotor.counter.CounterProcessor counterProcessor;
	public java.lang.Object combinePayInfo;
	public boolean skipPaySuccessAnimation;
	public java.lang.Object payResultMessage;
	public com.talrinor.payment.quanotor.counter.CounterProcessor payProcessor;
	public java.lang.Object canOperate;
	public java.lang.Object payConfig;
	public java.lang.Object lastResult;
	public boolean isContinuePay;
	public com.talrinor.payment.quanotor.counter.CounterProcessor processor;
	public boolean canGoBack = true;
	public boolean guideByServer;
	public java.lang.Object sensitiveData;
	public java.lang.Object payInitData;
	public java.lang.Object pinVerifyInfo;
	public com.talrinor.payment.quanotor.counter.protocol.AccessResponse accessResponse;
	public java.lang.Object realNameStatus;
	public java.lang.Object authName;
	public java.lang.Object queryStatus;
	public java.lang.Object bankCardChannelId;
	public java.lang.Object bankCardToken;
	public boolean canRequest = true;
	public java.lang.String extraMsg;
	public java.lang.Object payResult;
	public java.lang.Object checkPwdResult;
	public boolean followNextStep;
	public java.lang.Object riskMessage;
	public java.lang.Object requestCompleted;
	public java.lang.Object resultExtra;
	public boolean needNextStep;
	public boolean skipAnimation;
	public java.lang.Object bankCardInfo;
	public com.talrinor.payment.quanotor.counter.entity.PayChannelInfo payChannelInfo;
	public java.lang.String commonTip;
	public java.lang.Object payResultMsg;
	public java.lang.Object paying;
	public boolean loadingEnabled;
	public java.lang.Object skipSuccessPage;
	public java.lang.Object phoneLoginInfo;
	public java.lang.Object orderParams;
	public java.lang.Object skipPayIndex;
	public java.lang.Object payInfo;
	public java.lang.Object counterContext;
	public boolean useNextStep;
	public java.lang.Object resultMessage;
	public boolean addNewCard;
	public java.lang.Object idle;
	private java.lang.Object payBottomInfo;
	private java.lang.Object payWayParam;
	private java.lang.Object flowFlags;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderPayParam;
	private boolean needInput;
	private java.lang.String businessType;
	private boolean showBottomDesc;
	private boolean channelLocked;
	private java.lang.Object loadingController;
	private boolean invalid;
	private java.lang.Object channelConfig;
	private java.lang.String payToken;
	private com.talrinor.payment.quanotor.counter.ui.pay.PayState payState = new com.talrinor.payment.quanotor.counter.ui.pay.PayState();
	private java.lang.Object channelInfo;
	private java.lang.Object combineParam;
	private com.talrinor.payment.quanotor.counter.entity.GuideInfo guideInfo;
	private boolean queryingCard;
	private com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam freeCheckParam;
	private com.talrinor.payment.quanotor.counter.entity.PayWayResultData payWayResultData;
	private com.talrinor.payment.quanotor.counter.entity.PayResponse payWayResponse;
	private boolean paySetInfoEmpty;
	private com.talrinor.payment.quanotor.counter.entity.PaySetInfo paySetInfo;
	private java.lang.Object counterStatus;
	private com.talrinor.payment.quanotor.counter.entity.PayCounterData payCounterData;
	private java.lang.String payHeaderTip;
	private java.lang.Object openState;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderInfo;
	private com.quanotor.payment.generalflow.counter.entity.CounterInfo counterInfo;
	private boolean needVerify;
	private boolean payConfigEmpty;
	private java.lang.Object payDisplayData;
	private boolean showPayBottomDesc;
	private java.lang.Object paySetState;
	private boolean feedbackEnabled;
	private boolean helpEnabled;
	/** 本次收银台会话的状态（加载中、可操作等），getProgress / getUiState / getCounterState 都返回它。 */
	private final com.talrinor.payment.quanotor.util.CounterState counterState = new com.talrinor.payment.quanotor.util.CounterState();
	private boolean paySetInfoAvailable;

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayConfig() {
		return (com.talrinor.payment.quanotor.counter.entity.PayCounterData) payConfig;
	}

	public com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel getPayInfo() {
		return (com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel) payInfo;
	}

	private com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData payWayInfo;

	public com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData getPayWayInfo() {
		return payWayInfo;
	}

	public boolean hasPayBottomDesc() {
		return false;
	}

	public java.lang.Object getPayBottomInfo() {
		return payBottomInfo;
	}

	public java.lang.Object getPayWayParam() {
		return payWayParam;
	}

	public boolean needBizTokenKey() {
		return false;
	}

	public void updatePayWayResultData(com.talrinor.payment.quanotor.counter.entity.PayWayResultData data) {
		setPayWayResultData(data);
	}

	public java.lang.Object getFlowFlags() {
		return flowFlags;
	}

	public boolean hasPayWayResultData() {
		return false;
	}

	public boolean hasPayConfig() {
		return false;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderPayParam() {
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

	public java.lang.Object getPayStatus() {
		return payStatus;
	}

	public boolean isChannelLocked() {
		return channelLocked;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getPayParam() {
		return processor == null ? null : processor.getCPOrderPayParam();
	}

	public java.lang.Object getLoadingController() {
		return loadingController;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public java.lang.Object getChannelConfig() {
		return channelConfig;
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

	public void savePayResult(com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData, java.io.Serializable serializable) {
	}

	public java.lang.Object getCounterStatus() {
		return counterStatus;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayCounterData() {
		return payCounterData;
	}

	public void prepareData() {
	}

	public java.lang.String getPayHeaderTip() {
		return payHeaderTip;
	}

	public java.lang.Object getOpenState() {
		return openState;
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
		return payConfigEmpty;
	}

	public java.lang.Object getPayDisplayData() {
		return payDisplayData;
	}

	public boolean isShowPayBottomDesc() {
		return showPayBottomDesc;
	}

	public void updateStep(com.talrinor.payment.quanotor.counter.entity.PayResultData data) {
	}

	public java.lang.Object getProcessor() {
		return processor;
	}

	public void updatePayWayResult(com.talrinor.payment.quanotor.counter.entity.PayWayResultData data) {
		setPayWayResultData(data);
	}

	public java.lang.Object getPaySetState() {
		return paySetState;
	}

	public java.lang.Object hasPayResponse() {
		return null;
	}

	public com.talrinor.payment.quanotor.counter.entity.ControlInfo getControlInfo() {
		return controlInfo;
	}

	public boolean isFeedbackEnabled() {
		return feedbackEnabled;
	}

	public boolean isHelpEnabled() {
		return helpEnabled;
	}

	public boolean hasSmallFreeRemark() {
		return false;
	}

	public boolean hasFacePayRemark() {
		return false;
	}

	public boolean hasFingerprintRemark() {
		return false;
	}

	public com.talrinor.payment.quanotor.util.CounterState getProgress() {
		return counterState;
	}

	public com.talrinor.payment.quanotor.util.CounterState getCounterState() {
		return counterState;
	}

	public void setPayCounterData(com.talrinor.payment.quanotor.counter.entity.PayCounterData payCounterData) {
		this.payCounterData = payCounterData;
	}

	public boolean isPaySetInfoAvailable() {
		return paySetInfoAvailable;
	}

}
