/*
 * Auth parameter type with no fields beyond BaseAuthParam's own.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：改为绑卡认证
 */
public class CPAuthBindCardParam extends BaseAuthParam {
	private static final long serialVersionUID = 1L;
}
