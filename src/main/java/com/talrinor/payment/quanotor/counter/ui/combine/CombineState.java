/*
 * Carries the working state of a combined payment. Coupon plan results and flags sit in public
 * fields, while the combine info, chosen channel and pay info sit behind accessors. create is the
 * factory, and it keeps its argument only when that argument is a CombinePayInfo.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;

public class CombineState {
	public CouponPlanResult planResult;
	public boolean planReady;
	public boolean needFetchCoupon;
	public String planMessage;
	public CouponPlanResult couponPlan;
	public boolean defaultPlanMatched;
	public String pendingCouponId;
	public boolean useCoupon;
	private CombinePayInfo combineInfo;
	private PayChannel payChannel;
	/**
	 * Starts as a new PayInfo, so getPayInfo never returns null.
	 */
	private PayInfo payInfo = new PayInfo();

	public CombinePayInfo getCombineInfo() {
		return combineInfo;
	}

	public void setPayChannel(PayChannel cPPayChannel) {
		this.payChannel = cPPayChannel;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public static CombineState create(Object combinationInfo) {
		CombineState state = new CombineState();
		// Any other object, or null, leaves combineInfo null.
		if (combinationInfo instanceof CombinePayInfo) {
			state.combineInfo = (CombinePayInfo) combinationInfo;
		}
		return state;
	}
}
