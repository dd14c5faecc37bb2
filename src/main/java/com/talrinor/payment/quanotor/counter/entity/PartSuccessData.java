/*
 * Serializable pair of the paid part's result info and the info for continuing payment.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

/**
 * 组合支付部分成功的结果：已支付部分的结果信息及继续支付的信息
 */
public class PartSuccessData implements Serializable {
	private static final long serialVersionUID = 1L;
	public PaySuccessInfo resultInfo;
	public CombinePayInfo continuePayInfo;

	/** 有需要展示的支付结果条目 */
	public boolean isContinuePayResultNonEmpty() {
		// Looks only at resultInfo: a null resultInfo, a null list or an empty list all give
		// false, whatever continuePayInfo holds.
		return resultInfo != null && resultInfo.resultInfo != null && !resultInfo.resultInfo.isEmpty();
	}
}
