package com.talrinor.payment.quanotor.counter.entity;

public class OrderDisInfo {
	public java.lang.String orderPayDesc;
	public java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> goodsInfo;
	public java.lang.Object orderForexDesc;
	public java.lang.String orderPromotionDesc;
	public java.lang.Object amount;
	public java.lang.Object orderNum;
	public java.lang.Object pin;
	private java.lang.Object orderForeignExchangeDesc;

	public java.lang.Object getAmount() {
		return amount;
	}

	public java.lang.Object getOrderPayDesc() {
		return (java.lang.Object) orderPayDesc;
	}

	public java.lang.Object getOrderPromotionDesc() {
		return (java.lang.Object) orderPromotionDesc;
	}

	public java.lang.Object getOrderForeignExchangeDesc() {
		return orderForeignExchangeDesc;
	}
}
