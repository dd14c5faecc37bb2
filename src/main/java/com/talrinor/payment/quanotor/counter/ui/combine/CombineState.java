package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombineState {
	public java.lang.Object planResult;
	public java.lang.Object planReady;
	public boolean needFetchCoupon;
	public java.lang.Object planMessage;
	public com.talrinor.payment.quanotor.counter.entity.CouponPlanResult couponPlan;
	public java.lang.Object defaultPlanMatched;
	public java.lang.Object pendingCouponId;
	public java.lang.Object useCoupon;
	private com.talrinor.payment.quanotor.counter.entity.CombinePayInfo combineInfo;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel;
	private com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel payInfo;

	public com.talrinor.payment.quanotor.counter.entity.CombinePayInfo getCombineInfo() {
		return combineInfo;
	}

	public void setPayChannel(com.talrinor.payment.quanotor.counter.entity.PayChannel cPPayChannel) {
		this.payChannel = cPPayChannel;
	}

	public com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel getPayInfo() {
		return payInfo;
	}

	public static CombineState create(java.lang.Object arg0) {
		return new CombineState();
	}
}
