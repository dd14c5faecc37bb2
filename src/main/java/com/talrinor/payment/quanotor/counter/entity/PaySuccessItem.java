/*
 * Serializable public-field result item; success defaults to false until assigned.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

/**
 * 单个渠道的支付结果
 */
public class PaySuccessItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String info;
	public String remark;
	public boolean success;
	public String logo;
}
