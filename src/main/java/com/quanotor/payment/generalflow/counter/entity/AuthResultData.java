/*
 * Response of an auth or pay call, carrying the result info, parameters for resending codes and
 * checking results, display text and the server's next-step codes; three helpers test those codes.
 */
package com.quanotor.payment.generalflow.counter.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 实名认证 / 支付接口的返回结果
 */
public class AuthResultData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String signResult;
	public CPPayResultInfo resultInfo;
	public String nextStep;
	public String nextMethod;
	/** 重发验证码所需参数 */
	public String repeatParam;
	/** 轮询支付结果所需参数 */
	public String checkResultParam;
	private AuthDisplayData displayData;

	/**
	 * 下一步需调用 payConfirm 确认
	 */
	public boolean nextStepNeedConfirm() {
		// Match is exact and case-sensitive: "payConfirm" gives true, while "payconfirm" or null
		// gives false.
		return !TextUtils.isEmpty(nextMethod) && "payConfirm".equals(nextMethod);
	}

	/**
	 * 下一步需输入短信验证码
	 */
	public boolean authNextStepNeedSMS() {
		// True only for exactly "NEEDINPUTSMS"; null or any other step gives false.
		return !TextUtils.isEmpty(nextStep) && "NEEDINPUTSMS".equals(nextStep);
	}

	/**
	 * 认证已完成
	 */
	public boolean authNextStepIsFinish() {
		// Same exact test for "FINISH", so a step that needs SMS is never also finished.
		return !TextUtils.isEmpty(nextStep) && "FINISH".equals(nextStep);
	}

	public AuthDisplayData getDisplayData() {
		return displayData;
	}
}
