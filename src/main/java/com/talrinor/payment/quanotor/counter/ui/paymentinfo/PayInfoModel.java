package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

public class PayInfoModel {
	public com.talrinor.payment.quanotor.counter.entity.CouponPlanResult couponPlan;
	public java.lang.Object defaultPlanMatched;
	public java.lang.Object pendingCouponId;
	public java.lang.Object isPlanSelected;
	public java.lang.Object couponId;
	public java.lang.Object channelData;
	public com.talrinor.payment.quanotor.counter.entity.CouponPlanResult couponPlanResult;
	public java.lang.Object needRefreshPlan;
	public java.lang.Object planTip;
	public boolean needFetchCoupon;
	public java.lang.Object extraInfo;
	public java.lang.Object payWayType;
	private com.quanotor.payment.generalflow.counter.entity.PayChannel payChannel;
	private com.talrinor.payment.quanotor.counter.protocol.CertInfoParam payParam;
	private com.talrinor.payment.quanotor.counter.entity.CommonCoupon defaultCoupon;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel curPayChannel;
	private com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo;
	private com.talrinor.payment.quanotor.counter.entity.CommonCoupon disuseCommonCoupon;
	private boolean verifyFlag;
	private java.lang.String tdSignedData;
	private java.lang.String businessTypeToPayParam;

	public com.quanotor.payment.generalflow.counter.entity.PayChannel getPayChannel() {
		return payChannel;
	}

	public com.talrinor.payment.quanotor.counter.protocol.CertInfoParam getPayParam() {
		return payParam;
	}

	public void setDefaultCoupon(com.talrinor.payment.quanotor.counter.entity.CommonCoupon coupon) {
		this.defaultCoupon = coupon;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayChannel getCurPayChannel() {
		return curPayChannel;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayInfo getPayInfo() {
		return payInfo;
	}

	public com.talrinor.payment.quanotor.counter.entity.CommonCoupon getDisuseCommonCoupon() {
		return disuseCommonCoupon;
	}

	public void setVerifyFlag(boolean arg0) {
		this.verifyFlag = arg0;
	}

	public void setCurPayChannel(com.talrinor.payment.quanotor.counter.entity.PayChannel currentPayChannel) {
		this.curPayChannel = currentPayChannel;
	}

	public static PayInfoModel create(java.lang.Object arg0, java.lang.Object arg1) {
		return new PayInfoModel();
	}

	public static PayInfoModel create(com.talrinor.payment.quanotor.counter.entity.PayCounterData arg0, java.lang.Object arg1) {
		return new PayInfoModel();
	}

	public void setTdSignedData(java.lang.String data) {
		this.tdSignedData = data;
	}

	public void setBusinessTypeToPayParam(java.lang.String businessType) {
		this.businessTypeToPayParam = businessType;
	}
}
