/*
 * Filled by queryCombineInfo, which also copies order fields out of the same combineParam.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 查询组合支付信息的请求
 */
public class CombinPayParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	public Object combineParam;
	public String combinInfoId;
}
