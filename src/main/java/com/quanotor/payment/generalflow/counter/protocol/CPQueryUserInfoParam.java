/*
 * User info query parameters that add one data string, which can only be written, through setData.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：查询用户身份信息，data 为加密后的会话密钥
 */
public class CPQueryUserInfoParam extends BaseAuthParam {
	private static final long serialVersionUID = 1L;

	private String data;

	public void setData(String encryptedKey) {
		this.data = encryptedKey;
	}
}
