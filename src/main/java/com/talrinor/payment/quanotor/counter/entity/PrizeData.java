package com.talrinor.payment.quanotor.counter.entity;

public class PrizeData {
	private java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> mainPrizes;

	public java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> getMainPrizes() {
		return mainPrizes;
	}
}
