/*
 * Auth parameter type that adds only a serial version to BaseAuthParam.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：提交姓名与证件号
 */
public class AuthVerifyRequest extends BaseAuthParam {
	private static final long serialVersionUID = 1L;
}
