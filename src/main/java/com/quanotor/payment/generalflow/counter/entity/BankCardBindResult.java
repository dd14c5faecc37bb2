/*
 * Bind-card query result holding the full card details and a token string.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 绑卡查询结果
 */
public class BankCardBindResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public BankCardInfo2 bankCardInfo;
	public String token;
}
