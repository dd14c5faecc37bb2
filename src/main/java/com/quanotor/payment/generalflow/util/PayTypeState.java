/*
 * Serializable holder of the chosen payment type and a flag for whether the current request only
 * queries payment methods.
 */
package com.quanotor.payment.generalflow.util;

import java.io.Serializable;

/**
 * 当前支付类型，以及本次是否为支付方式查询
 */
public class PayTypeState implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String payType;
	private boolean queryPayWays;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isQueryPayWays() {
		return queryPayWays;
	}

	public void setQueryPayWays(boolean queryPayWays) {
		this.queryPayWays = queryPayWays;
	}
}
