/*
 * Holds one payment session's shared state as the page framework's UIData. Pages write many public
 * fields directly, and private state is reached through accessors, several of which are aliases.
 * getPayConfig, getSignInfo, getChannelInfo, getChannelConfig and getPayCounterData all return
 * payConfig. Four getters return payState as is, and four cast it to PaySetFlowState. Four getters
 * return the same counterState. Results arrive through savePayResult or saveResult, and
 * getPayResponse reads their displayData. shareProcessor has to run after processor is set.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.text.TextUtils;

import com.quanotor.payment.generalflow.counter.entity.CounterInfo;
import com.talrinor.maframe.UIData;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CardBinInfo;
import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.GuideInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.protocol.AccessResponse;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.paymentsettings.PaySetFlowState;
import com.talrinor.payment.quanotor.util.CounterState;

import java.io.Serializable;

public class PayData implements UIData {
	public Object clearAddCard;
	public Object combinationInfo;
	public String payStatus;
	public CounterProcessor payParam;
	public Object requestFinished;
	public ControlInfo controlInfo;
	public BankCardInfo bankCard;
	public String payChannelId;
	public boolean isSingleStep;
	public Object payTag;
	public Object resultData;
	public Object hasResult;
	public CounterProcessor payService;
	public PayResultData payResponse;
	/** 卡bin查询结果（含本次补全卡信息使用的token） */
	public CardBinInfo cardBinInfo;
	public boolean needOpenCertInput;
	public Object payType;
	public String token;
	/**
	 * canBack and canGoBack both start true. refreshState sets both back to true, while
	 * setQueryingCard changes only canGoBack.
	 */
	public boolean canBack = true;
	public boolean isServerGuided;
	public Object extraData;
	public CounterProcessor payModel;
	public PayResultData payResultData;
	public boolean useStepNavigation;
	public Object extraMessage;
	public CounterProcessor counterProcessor;
	public CombinePayInfo combinePayInfo;
	public boolean skipPaySuccessAnimation;
	public Object payResultMessage;
	public CounterProcessor payProcessor;
	public Object canOperate;
	public PayCounterData payConfig;
	public Object lastResult;
	public boolean isContinuePay;
	public CounterProcessor processor;
	public boolean canGoBack = true;
	public boolean guideByServer;
	public Object sensitiveData;
	public Object payInitData;
	public PinVerifyInfo pinVerifyInfo;
	public AccessResponse accessResponse;
	public String realNameStatus;
	public String authName;
	public String queryStatus;
	public String bankCardChannelId;
	public String bankCardToken;
	/**
	 * Starts true, and within this class only refreshState writes it, setting it to true again.
	 */
	public boolean canRequest = true;
	public String extraMsg;
	public PayResultData payResult;
	public Object checkPwdResult;
	public boolean followNextStep;
	public Object riskMessage;
	public Object requestCompleted;
	public Object resultExtra;
	public boolean needNextStep;
	public boolean skipAnimation;
	public BankCardInfo bankCardInfo;
	public PayChannelInfo payChannelInfo;
	public String commonTip;
	public Object payResultMsg;
	public Object paying;
	public boolean loadingEnabled;
	public boolean skipSuccessPage;
	public PinVerifyInfo phoneLoginInfo;
	public CounterProcessor orderParams;
	public Object skipPayIndex;
	public CounterProcessor payInfo;
	public CounterProcessor counterContext;
	public boolean useNextStep;
	public Object resultMessage;
	public boolean addNewCard;
	/** 支付结果附带的信息（如总金额） */
	public String payResultExtra;
	/** 支付结果需要再次确认（payConfirm）时为true */
	public boolean needPayConfirm;
	/** 支付成功并已展示结果 */
	public boolean payFinished;
	public Object idle;
	private CPOrderPayParam orderPayParam;
	/**
	 * Starts as a PaySetFlowState and is never reassigned here. That is what lets getFlowFlags,
	 * getPaySetState, getControlInfo and getOpenState cast it without failing.
	 */
	private PayState payState = new PaySetFlowState();
	private GuideInfo guideInfo;
	private CPFreeCheckParam freeCheckParam;
	private PayWayResultData payWayResultData;
	/**
	 * A fallback PayResponse that getPayWayResponse creates lazily when no payment result with
	 * display data exists.
	 */
	private PayResponse payWayResponse;
	/** 实名信息的确认状态 */
	private final CounterInfo counterInfo = new CounterInfo();
	/** 本次收银台会话的状态（加载中、可操作等），getProgress / getUiState / getCounterState / getLoadingController 都返回它。 */
	private final CounterState counterState = new CounterState();

	public PayCounterData getPayConfig() {
		return payConfig;
	}

	public CounterProcessor getPayInfo() {
		return payInfo;
	}

	/**
	 * Kept apart from payWayResultData and payWayResponse, and reached only through its own getter
	 * and setter.
	 */
	private ShowPayWayResultData payWayInfo;

	/**
	 * 支付方式列表（支付设置页用）
	 */
	public ShowPayWayResultData getPayWayInfo() {
		return payWayInfo;
	}

	public void setPayWayInfo(ShowPayWayResultData payWayInfo) {
		this.payWayInfo = payWayInfo;
	}

	public boolean hasPayBottomDesc() {
		// Both calls go through getPayResponse, so a saved result whose displayData is null counts
		// as having no bottom description. isShowPayBottomDesc gives the same result.
		return getPayResponse() != null && !TextUtils.isEmpty(getPayResponse().payBottomDesc);
	}

	public PayResponse getPayBottomInfo() {
		return getPayResponse();
	}

	public CPFreeCheckParam getPayWayParam() {
		return freeCheckParam;
	}

	/**
	 * 最近一次支付方式查询的结果带有业务令牌时，开关支付方式的请求要带上它
	 */
	public boolean needBizTokenKey() {
		return payWayResultData != null && !TextUtils.isEmpty(payWayResultData.getBizTokenKey());
	}

	public void updatePayWayResultData(PayWayResultData data) {
		// Has the same effect as updatePayWayResult and setPayWayResultData.
		setPayWayResultData(data);
	}

	public PaySetFlowState getFlowFlags() {
		return (PaySetFlowState) payState;
	}

	public boolean hasPayWayResultData() {
		return payWayResultData != null;
	}

	public boolean hasPayConfig() {
		return payConfig != null;
	}

	public CPOrderPayParam getOrderPayParam() {
		// An explicitly set orderPayParam wins. Otherwise the processor's CPOrderPayParam is used,
		// and with neither the result is null. getOrderInfo, getCombineParam and isChannelLocked
		// all depend on this.
		if (orderPayParam == null && processor != null) {
			return processor.getCPOrderPayParam();
		}
		return orderPayParam;
	}

	public CounterState getUiState() {
		return counterState;
	}

	public PayResponse getPayResponse() {
		// payResponse is the last saved PayResultData, and callers receive its displayData. A
		// saved result without display data reads as null here.
		return payResponse == null ? null : payResponse.displayData;
	}

	/**
	 * 补全卡信息时是否需要先输入证件信息
	 */
	public boolean isNeedInput() {
		return needOpenCertInput;
	}

	public void setNeedInput(boolean needInput) {
		this.needOpenCertInput = needInput;
	}

	/**
	 * 收银台配置（preparePay 的结果）中的业务类型
	 */
	public String getBusinessType() {
		return payConfig == null ? null : payConfig.getBusinessType();
	}

	public boolean isShowBottomDesc() {
		// Reads payConfig, whereas hasPayBottomDesc and isShowPayBottomDesc read the payment
		// result's display data.
		return payConfig != null && payConfig.isPayBottomDescNonEmpty();
	}

	/**
	 * 本次支付过程的状态对象（与结果字符串 payStatus 不同）
	 */
	public PayState getPayStatus() {
		return payState;
	}

	/**
	 * 签约结果等签名信息来自收银台配置
	 */
	public PayCounterData getSignInfo() {
		return getPayConfig();
	}

	/**
	 * 接入方在订单参数里指定了支付渠道（topChannelId）时不改默认渠道
	 */
	public boolean isChannelLocked() {
		CPOrderPayParam order = getOrderPayParam();
		// Example: topChannelId "abc" locks the channel. A null order, or a null or empty
		// topChannelId, leaves it unlocked.
		return order != null && !TextUtils.isEmpty(order.topChannelId);
	}

	public CPOrderPayParam getPayParam() {
		// Unlike getOrderPayParam, this ignores orderPayParam and reads only the processor, so it
		// is null whenever processor is null.
		return processor == null ? null : processor.getCPOrderPayParam();
	}

	/**
	 * 没有可用的收银台配置
	 */
	public boolean isInvalid() {
		return isPayConfigEmpty();
	}

	/**
	 * 卡 bin 校验得到的支付令牌
	 */
	public String getPayToken() {
		return token;
	}

	public PayState getPayState() {
		return payState;
	}

	public PayCounterData getChannelInfo() {
		return getPayConfig();
	}

	/**
	 * 查询组合支付信息用的订单参数
	 */
	public Object getCombineParam() {
		return getOrderPayParam();
	}

	public void setPayConfig(PayCounterData payConfig) {
		this.payConfig = payConfig;
	}

	public void setGuideInfo(GuideInfo guideInfo) {
		this.guideInfo = guideInfo;
	}

	/**
	 * 进入短信验证前：本页的请求已结束，可以返回
	 */
	public void refreshState() {
		// Sets all three flags together. A later setQueryingCard(true) can block canGoBack again.
		canRequest = true;
		canBack = true;
		canGoBack = true;
	}

	/**
	 * 正在查询银行卡信息，查询期间不能返回
	 */
	public void setQueryingCard(boolean querying) {
		// canBack is not touched. Passing false allows going back again.
		canGoBack = !querying;
	}

	/**
	 * 清空上一次支付的结果和校验状态
	 */
	public void resetState() {
		// Clears exactly the three fields that savePayResult writes, plus checkPwdResult through
		// resetCheckState. payResult and resultData are left as they are.
		payResponse = null;
		payResultData = null;
		payResultExtra = null;
		resetCheckState();
	}

	public CPFreeCheckParam getFreeCheckParam() {
		return freeCheckParam;
	}

	public PayState getFlowState() {
		return payState;
	}

	public void setPayWayResultData(PayWayResultData result) {
		this.payWayResultData = result;
		// The field is set first, and then the same result is pushed into getPayWayResponse().
		// That object is the payment result's displayData when it exists, or the lazily created
		// fallback otherwise.
		getPayWayResponse().setPayWayResultData(result);
	}

	/**
	 * 支付方式查询结果：有收银台数据时就是收银台的 PayResponse，否则（组套调用）单独保存
	 */
	public PayResponse getPayWayResponse() {
		// Example: after savePayResult with a result whose displayData is not null, pay-way data
		// goes into that shared object. Before any such result, one private PayResponse is created
		// once and reused.
		if (getPayResponse() != null) {
			return getPayResponse();
		}
		if (payWayResponse == null) {
			payWayResponse = new PayResponse();
		}
		return payWayResponse;
	}

	public void setFreeCheckParam(CPFreeCheckParam param) {
		this.freeCheckParam = param;
	}

	/**
	 * 收银台配置里的支付设置引导信息
	 */
	public boolean isPaySetInfoEmpty() {
		return getPaySetInfo() == null;
	}

	public PaySetInfo getPaySetInfo() {
		// isPaySetInfoAvailable checks payConfig, then displayData, then getPaySetInfo(), so a
		// missing link gives null instead of an exception. isPaySetInfoEmpty relies on this.
		return isPaySetInfoAvailable() ? payConfig.displayData.getPaySetInfo() : null;
	}

	/**
	 * 重新校验前忘掉上一次要求校验密码的结果
	 */
	public void resetCheckState() {
		checkPwdResult = null;
	}

	/**
	 * 保存支付结果及其附带信息，供下一步流程使用
	 */
	public void savePayResult(PayResultData payResultData, Serializable serializable) {
		this.payResponse = payResultData;
		this.payResultData = payResultData;
		// payResponse and payResultData receive the same object. A null extra is stored as an
		// empty string, and a non-null one as its toString() text.
		this.payResultExtra = serializable != null ? serializable.toString() : "";
	}

	public PayCounterData getPayCounterData() {
		return payConfig;
	}

	/**
	 * 校验页的数据取自收银台配置；进入校验页前调用
	 */
	public void prepareData() {
		// Copies the processor into the alias fields only while payConfig is still null. With a
		// config present, or with no processor, it does nothing.
		if (payConfig == null && processor != null) {
			shareProcessor();
		}
	}

	/**
	 * 校验页顶部的提示：收银台配置里的 payTopDesc
	 */
	public String getPayHeaderTip() {
		return payConfig == null ? null : payConfig.payTopDesc;
	}

	/**
	 * 本次支付的订单参数
	 */
	public CPOrderPayParam getOrderInfo() {
		return getOrderPayParam();
	}

	public CounterInfo getCounterInfo() {
		return counterInfo;
	}

	/**
	 * 支付结果要求再次确认（payConfirm）
	 */
	public boolean isNeedVerify() {
		return needPayConfirm;
	}

	/**
	 * 保存最近一次支付结果，供下一步流程使用
	 */
	public void saveResult(PayResultData response) {
		// Unlike savePayResult, this leaves payResultExtra as it is, so an extra from an earlier
		// savePayResult remains. updateStep delegates here.
		payResponse = response;
		payResultData = response;
	}

	public boolean isPayConfigEmpty() {
		// True for a null config, a null channel list or an empty one. isInvalid returns the same
		// value.
		return payConfig == null || payConfig.payChannelList == null || payConfig.payChannelList.isEmpty();
	}

	/**
	 * 收银台支付结果的展示数据
	 */
	public PayResponse getPayDisplayData() {
		return getPayResponse();
	}

	public boolean isShowPayBottomDesc() {
		// Reads through getPayDisplayData, which is getPayResponse, so the result always matches
		// hasPayBottomDesc.
		return getPayDisplayData() != null && !TextUtils.isEmpty(getPayDisplayData().payBottomDesc);
	}

	public void updateStep(PayResultData data) {
		saveResult(data);
	}

	public CounterProcessor getProcessor() {
		return processor;
	}

	/**
	 * 各页面以不同的名字引用同一个支付处理器：设置 processor 后由此同步给其它引用
	 */
	public void shareProcessor() {
		// Copies the current reference once, so a later change to processor is not followed until
		// this runs again. A null processor clears all five fields.
		payParam = processor;
		payService = processor;
		counterProcessor = processor;
		payProcessor = processor;
		payModel = processor;
	}

	public void updatePayWayResult(PayWayResultData data) {
		setPayWayResultData(data);
	}

	public PaySetFlowState getPaySetState() {
		return (PaySetFlowState) payState;
	}

	public boolean hasPayResponse() {
		return getPayResponse() != null;
	}

	public PaySetFlowState getControlInfo() {
		return (PaySetFlowState) payState;
	}

	/**
	 * 支付结果带有反馈地址
	 */
	public boolean isFeedbackEnabled() {
		// Reads the payment result's display data, whereas isHelpEnabled below reads the counter
		// configuration.
		return getPayResponse() != null && getPayResponse().isFeedbackUrlNonEmpty();
	}

	/**
	 * 收银台配置带有帮助地址
	 */
	public boolean isHelpEnabled() {
		return payConfig != null && payConfig.isHelpUrlNotEmpty();
	}

	public boolean hasSmallFreeRemark() {
		// This check and the two that follow read remarks from payState cast to PaySetFlowState,
		// not from payConfig.
		return getControlInfo().getSmallFreeRemark() != null;
	}

	public boolean hasFacePayRemark() {
		return getControlInfo().getFacePayRemark() != null;
	}

	public boolean hasFingerprintRemark() {
		return getControlInfo().getFingerprintRemark() != null;
	}

	public CounterState getProgress() {
		return counterState;
	}

	public CounterState getCounterState() {
		return counterState;
	}

	public CounterState getLoadingController() {
		return counterState;
	}

	public PayCounterData getChannelConfig() {
		return getPayConfig();
	}

	public PayState getCounterStatus() {
		return payState;
	}

	public PaySetFlowState getOpenState() {
		return (PaySetFlowState) payState;
	}

	public void setPayCounterData(PayCounterData payCounterData) {
		this.payConfig = payCounterData;
	}

	public boolean isPaySetInfoAvailable() {
		return payConfig != null && payConfig.displayData != null && payConfig.displayData.getPaySetInfo() != null;
	}

}
