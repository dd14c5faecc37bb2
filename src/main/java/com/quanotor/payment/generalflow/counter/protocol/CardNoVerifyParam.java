/*
 * Auth parameter type that adds only a serial version to its parent.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：校验银行卡号
 */
public class CardNoVerifyParam extends BaseAuthParam {
	private static final long serialVersionUID = 1L;
}
