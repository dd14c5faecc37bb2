/*
 * Serializable order display record with public fields, some of them also behind getters.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单展示信息
 */
public class OrderDisInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String orderPayDesc;
	/**
	 * Has no getter; read the public field.
	 */
	public List<GoodsInfo> goodsInfo;
	/** 外汇说明 */
	public String orderForexDesc;
	public String orderPromotionDesc;
	public String amount;
	public String orderNum;
	public String pin;

	public String getAmount() {
		return amount;
	}

	public String getOrderPayDesc() {
		return orderPayDesc;
	}

	public String getOrderPromotionDesc() {
		return orderPromotionDesc;
	}

	/**
	 * Reads orderForexDesc even though the getter name spells the field out in full.
	 */
	public String getOrderForeignExchangeDesc() {
		return orderForexDesc;
	}
}
