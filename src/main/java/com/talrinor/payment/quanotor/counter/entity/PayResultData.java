/*
 * Serializable result of a pay call: a toast message, result info, display data, partial-success
 * data, follow-up parameters, and helpers that read the nextStep and nextMethod fields, which are
 * not declared in this class and so come from BaseEntity. The step checks are exact,
 * case-sensitive string matches.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

public class PayResultData extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String toastMsg;

	/**
	 * Starts non-null, so readers can use it before a response fills it.
	 */
	public CPPayResultInfo resultInfo = new CPPayResultInfo();

	public PayResponse displayData;

	public PartSuccessData partSuccData;

	public boolean fullSuccess;

	public String checkResultParam;
	/**
	 * 对于重复支付的情况，支付收银台需要重新生成新的支付请求参数.
	 */
	public String repeatParam;

	private String reBindCardType;

	/**
	 * Matches only uppercase "FINISH", while nextStepIsFinish accepts "Finish" but not "FINISH".
	 */
	public boolean authNextStepIsFinish() {
		return !TextUtils.isEmpty(nextStep) && "FINISH".equals(nextStep);
	}

	public boolean authNextStepNeedSMS() {
		return !TextUtils.isEmpty(nextStep) && "NEEDINPUTSMS".equals(nextStep);
	}

	public PayResponse getDisplayData() {
		return displayData;
	}

	public PartSuccessData getPartSuccessData() {
		return partSuccData;
	}

	public String getReBindCardType() {
		return reBindCardType;
	}

	public String getToastMsg() {
		return toastMsg;
	}

	public boolean isCommonTipNonEmpty() {
		return displayData != null && !TextUtils.isEmpty(displayData.getCommonTip());
	}

	/**
	 * Exact match on "JDP_CHECKPWD"; a null nextStep gives false.
	 */
	public boolean isNextStepCheckPassword() {
		return "JDP_CHECKPWD".equals(nextStep);
	}

	/**
	 * Case-sensitive: "Success", "Finish" and "JDP_FINISH" give true, but "SUCCESS" or "FINISH"
	 * give false.
	 */
	public boolean nextStepIsFinish() {
		if (nextStep == null) {
			return false;
		}
		switch (nextStep) {
			case "Success":
			case "Finish":
			case "JDP_FINISH":
				return true;
			default:
				return false;
		}
	}


	/**
	 * True only when nextMethod is exactly "payConfirm".
	 */
	public boolean nextStepNeedConfirm(){
		return !TextUtils.isEmpty(nextMethod) && "payConfirm".equals(nextMethod);
	}

	public void setPartSuccessData(PartSuccessData partSuccData) {
		this.partSuccData = partSuccData;
	}

	public String signResult;
}
