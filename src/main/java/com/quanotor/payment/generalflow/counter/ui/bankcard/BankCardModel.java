/*
 * Carries the real-name verification result into the bank card page, and inherits every card,
 * certificate and session field from PayInfoHolder.
 */
package com.quanotor.payment.generalflow.counter.ui.bankcard;

import com.quanotor.payment.generalflow.counter.entity.VerifyResult;
import com.quanotor.payment.generalflow.counter.protocol.AuthVerifyRequest;

/**
 * 实名信息校验通过后进入银行卡信息页的数据
 */
public class BankCardModel extends PayInfoHolder {
	private static final long serialVersionUID = 1L;

	/**
	 * Null when the no-argument constructor is used.
	 */
	private VerifyResult verifyResult;

	public BankCardModel(VerifyResult verifyResult) {
		super();
		this.verifyResult = verifyResult;
	}

	public BankCardModel() {
		super();
	}

	public VerifyResult getVerifyResult() {
		return verifyResult;
	}

	/**
	 * 后续接口沿用实名校验请求的会话参数
	 */
	public void setVerifyRequest(AuthVerifyRequest verifyRequest) {
		// Stores the request as the holder's base parameter, which later calls read back through
		// getBaseParam.
		setBaseParam(verifyRequest);
	}
}
