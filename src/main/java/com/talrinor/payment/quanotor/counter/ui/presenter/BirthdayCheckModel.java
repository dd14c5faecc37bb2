/*
 * Holds the data of the birthday-check pay page and answers the checks its presenter makes before
 * and after paying. Validity is computed once in create. canPay and saveResult rely on that
 * result, and the config getters do their own null checks.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

import java.io.Serializable;

/**
 * 生日校验支付页面数据：收银台数据、选中的支付信息及其渠道
 */
public class BirthdayCheckModel {
	private PayData payData;
	private PayInfo payInfo;
	private boolean invalid;

	/**
	 * 收银台数据、支付信息或其渠道为空时数据无效
	 */
	public static BirthdayCheckModel create(PayData payData, PayInfo payInfo) {
		BirthdayCheckModel model = new BirthdayCheckModel();
		model.payData = payData;
		model.payInfo = payInfo;
		// Evaluated only here, so a channel set on payInfo later does not make the model valid.
		model.invalid = payData == null || payInfo == null || payInfo.payChannel == null;
		return model;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public PayChannel getPayChannel() {
		return payInfo == null ? null : payInfo.payChannel;
	}

	public PayData getPayData() {
		return payData;
	}

	/**
	 * 数据有效且有支付处理器时才能发起支付
	 */
	public boolean canPay() {
		// payData is non-null here because invalid is true whenever payData is null, and && skips
		// the right side in that case.
		return !invalid && payData.counterProcessor != null;
	}

	/**
	 * 当前渠道是否需要风控签名
	 */
	public boolean needRiskSign() {
		return getPayChannel() != null && getPayChannel().isNeedTdSigned();
	}

	/**
	 * 支付结果是否按 nextStep 继续流程
	 */
	public boolean needNextStep() {
		return payData != null && payData.needNextStep;
	}

	public void saveResult(PayResultData payResultData, Serializable totalFee) {
		// Requires a non-null payData; otherwise this call throws NullPointerException.
		payData.savePayResult(payResultData, totalFee);
	}

	public PayCounterData getCounterConfig() {
		return payData == null ? null : payData.getPayConfig();
	}

	public boolean hasBottomLogo() {
		return getCounterConfig() != null && getCounterConfig().isPayBottomDescNonEmpty();
	}

	public String getTip() {
		return getCounterConfig() == null ? null : getCounterConfig().payTopDesc;
	}

	public boolean hasTip() {
		// TextUtils.isEmpty treats both a null tip and an empty tip as no tip.
		return !TextUtils.isEmpty(getTip());
	}
}
