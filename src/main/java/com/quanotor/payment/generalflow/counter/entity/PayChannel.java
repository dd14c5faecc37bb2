package com.quanotor.payment.generalflow.counter.entity;

public class PayChannel implements java.io.Serializable {
	public java.lang.String token;
	public java.lang.String remark;
	public boolean needTdSigned;
	public java.lang.String id;
	public java.lang.Object planInfo;
	public java.lang.Object couponInfo;
	public java.lang.Object isUseCoupon;
	public java.lang.String bizMethod;
	private boolean baiTiaoChannel;
	private java.lang.Object discountOffInfo;

	public boolean isBaiTiaoChannel() {
		return baiTiaoChannel;
	}

	public java.lang.Object getDiscountOffInfo() {
		return discountOffInfo;
	}
}
