/*
 * Serializable holder of the main prize list, readable only and null unless the field is written
 * directly.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支付成功后查询到的营销奖励
 */
public class PrizeData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<PrizeInfo> mainPrizes;

	public List<PrizeInfo> getMainPrizes() {
		return mainPrizes;
	}
}
