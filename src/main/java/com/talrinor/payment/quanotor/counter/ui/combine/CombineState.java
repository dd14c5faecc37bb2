package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombineState {
	public com.talrinor.payment.quanotor.counter.entity.CouponPlanResult planResult;
	public boolean planReady;
	public boolean needFetchCoupon;
	public java.lang.String planMessage;
	public com.talrinor.payment.quanotor.counter.entity.CouponPlanResult couponPlan;
	public boolean defaultPlanMatched;
	public java.lang.String pendingCouponId;
	public boolean useCoupon;
	private com.talrinor.payment.quanotor.counter.entity.CombinePayInfo combineInfo;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel;
	private com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo = new com.talrinor.payment.quanotor.counter.entity.PayInfo();

	public com.talrinor.payment.quanotor.counter.entity.CombinePayInfo getCombineInfo() {
		return combineInfo;
	}

	public void setPayChannel(com.talrinor.payment.quanotor.counter.entity.PayChannel cPPayChannel) {
		this.payChannel = cPPayChannel;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayInfo getPayInfo() {
		return payInfo;
	}

	public static CombineState create(java.lang.Object combinationInfo) {
		CombineState state = new CombineState();
		if (combinationInfo instanceof com.talrinor.payment.quanotor.counter.entity.CombinePayInfo) {
			state.combineInfo = (com.talrinor.payment.quanotor.counter.entity.CombinePayInfo) combinationInfo;
		}
		return state;
	}
}
