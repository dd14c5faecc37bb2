/*
 * Auth parameter type identical in fields to BaseAuthParam.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：用选中的身份快速认证
 */
public class CPAuthParam extends BaseAuthParam {
	private static final long serialVersionUID = 1L;
}
